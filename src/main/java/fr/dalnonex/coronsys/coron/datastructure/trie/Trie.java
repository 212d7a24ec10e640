package fr.dalnonex.coronsys.coron.datastructure.trie;

import java.util.BitSet;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Prefix tree on attribute numbers: a key (set of attributes) is the path of its attributes in
 * ascending order, and its value is stored in the node where the path ends.
 */
public class Trie {

	/** one node of the tree */
	private static class Node {
		/** children, by attribute number */
		private TreeMap<Integer, Node> children = new TreeMap<Integer, Node>();
		/** value stored under the key that ends here, or null */
		private Object value;
		/** size of the key that ends here */
		private int depth;
	}

	/** the empty key */
	private Node root = new Node();

	/**
	 * Stores the value under the key, replacing any value stored there before.
	 * @param key set of attributes
	 * @param value value to store
	 */
	public void add(BitSet key, Object value) {
		Node node = root;
		for (int i = key.nextSetBit(0); i >= 0; i = key.nextSetBit(i + 1)) {
			Node child = node.children.get(i);
			if (child == null) {
				child = new Node();
				child.depth = node.depth + 1;
				node.children.put(i, child);
			}
			node = child;
		}
		node.value = value;
	} // add()

	/**
	 * Returns the values whose key contains the given set.
	 * @param set the attributes that the keys must contain
	 * @param withItself whether the value stored under set itself is returned too
	 * @param sortedBySize whether the values are ordered by the size of their key, smallest first
	 * @return Vector of values
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getSupersetsOf(BitSet set, boolean withItself, boolean sortedBySize) {
		Vector<Node> nodes = new Vector<Node>();
		collect(root, set, set.nextSetBit(0), nodes);
		if (sortedBySize) {
			nodes.sort(Comparator.comparingInt(n -> n.depth));
		}
		Vector r = new Vector();
		int size = set.cardinality();
		for (Node node : nodes) {
			if (withItself || node.depth != size) {
				r.add(node.value);
			}
		}
		return r;
	} // getSupersetsOf()

	/**
	 * Collects the nodes with a value below node whose path holds every attribute of set from
	 * 'next' on.
	 */
	private void collect(Node node, BitSet set, int next, Vector<Node> nodes) {
		if (next < 0 && node.value != null) {
			nodes.add(node);
		}
		for (Map.Entry<Integer, Node> e : node.children.entrySet()) {
			int attr = e.getKey();
			if (next >= 0 && attr > next) {
				break; // the path has passed an attribute of set without holding it
			}
			collect(e.getValue(), set, (attr == next) ? set.nextSetBit(next + 1) : next, nodes);
		}
	} // collect()

}
