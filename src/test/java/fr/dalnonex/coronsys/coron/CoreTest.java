/*
 * Checks the core both tools rest on: file reading, min_supp from a percent, trie superset
 * queries, and the algorithms Zart2 and EclatZ, which must give identical rows. Database is
 * reached only through static calls, so its state carries from test to test, and each test loads
 * it first through table() or a sample file.
 */
package fr.dalnonex.coronsys.coron;

import static fr.dalnonex.coronsys.ChildJvm.path;
import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.dalnonex.coronsys.coron.algorithm.AlgorithmZ;
import fr.dalnonex.coronsys.coron.algorithm.EclatZ;
import fr.dalnonex.coronsys.coron.algorithm.Zart2;
import fr.dalnonex.coronsys.coron.datastructure.trie.Trie;
import fr.dalnonex.coronsys.coron.datastructure.universal.Row_Universal_Z;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.FileFormatHandler;

import java.util.BitSet;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The core that both tools rest on: reading the files, the support, the trie and both algorithms.
 */
public class CoreTest {

	/** the table of sample/example.rcf */
	public static final String[] EXAMPLE = { "10110", "01101", "11101", "01001", "11101" };

	/** puts the table of 0/1 rows, with attributes a, b, c, ..., into Database */
	public static Vector<BitSet> table(String... rows) {
		Vector<BitSet> objects = new Vector<BitSet>();
		Vector<String> names = new Vector<String>();
		for (String row : rows) {
			BitSet object = new BitSet();
			for (int i = 0; i < row.length(); i++) {
				// Character i of a row sets attribute i, e.g. "10110" gives {0, 2, 3}, that is {a,
				// c, d}; any character other than '1' counts as 0.
				object.set(i, row.charAt(i) == '1');
			}
			objects.add(object);
		}
		// The first row alone sets how many names are made; a call with no rows throws on rows[0].
		for (char c = 'a'; c < 'a' + rows[0].length(); c++) {
			names.add(String.valueOf(c));
		}
		Database.setData(objects, names, names);
		return objects;
	}

	static BitSet set(int... attributes) {
		BitSet set = new BitSet();
		for (int a : attributes) {
			set.set(a);
		}
		return set;
	}

	private static List<String> rows(AlgorithmZ algorithm) {
		algorithm.setToNull();
		algorithm.start();
		// Each row becomes closure, support and generators in brackets, e.g. "{a, c} 3 [{a}]", so
		// whole results compare as lists in the algorithm's own order.
		return algorithm.getResult2().getZRows().stream().map((Row_Universal_Z r) -> Database.toNamesAttr(r.getItemset())
				+ " " + r.getSupp() + " [" + Database.toNamesAttr(r.getMinGen()) + "]").collect(Collectors.toList());
	}

	@Test
	void readsRcfAndBoolFiles() {
		Vector<BitSet> expected = table(EXAMPLE);
		Database.setDatabaseFileStr(path("sample/example.rcf"));
		FileFormatHandler.readFile();
		assertEquals(expected, Database.getDatabase());
		// The .rcf file names its attributes, so {0, 4} prints as {a, e}; the .bool file has no
		// names and numbers them from 1, giving {1, 5} for the same set.
		assertEquals("{a, e}", Database.toNamesAttr(set(0, 4)));
		assertEquals("o5", Database.getObjName(4));
		Database.setDatabaseFileStr(path("sample/example.bool"));
		FileFormatHandler.readFile();
		assertEquals(expected, Database.getDatabase());
		assertEquals(5, Database.getNumberOfAttributes());
		assertEquals("{1, 5}, {}", Database.toNamesAttr(new Vector<BitSet>(List.of(set(0, 4), set()))));
	}

	@Test
	void percentSupportIsRoundedUp() {
		table(EXAMPLE);
		Database.setMinSuppPercent(41.0);
		// With 5 objects, 41% is 2.05 objects, rounded up to 3, and 0.5% is 0.025, rounded up to
		// 1; the percent is cleared first so the absolute 2 holds.
		assertEquals(3, Database.getMinSupp());
		Database.setMinSuppPercent(0.5);
		assertEquals(1, Database.getMinSupp());
		Database.setMinSuppPercent(null);
		Database.setMinSupp(2);
		assertEquals(2, Database.getMinSupp());
	}

	@Test
	void trieReturnsSupersetsBySize() {
		Trie trie = new Trie();
		for (BitSet key : List.of(set(0, 1, 2, 4), set(2), set(0, 2), set(1, 4), set(1, 2, 4), set(3))) {
			trie.add(key, key);
		}
		// With false the stored key {2} itself is left out, with true {1, 4} is kept; results come
		// by size, and the empty query matches all 6 keys.
		assertEquals(List.of(set(0, 2), set(1, 2, 4), set(0, 1, 2, 4)), trie.getSupersetsOf(set(2), false, true));
		assertEquals(List.of(set(1, 4), set(1, 2, 4), set(0, 1, 2, 4)), trie.getSupersetsOf(set(1, 4), true, true));
		assertEquals(6, trie.getSupersetsOf(set(), true, false).size());
	}

	@Test
	void bothAlgorithmsFindTheClassesOfTheExample() {
		List<String> expected = List.of("{c} 4 [{c}]", "{a, c} 3 [{a}]", "{b, e} 4 [{b}, {e}]",
				"{b, c, e} 3 [{b, c}, {c, e}]", "{a, b, c, e} 2 [{a, b}, {a, e}]");
		// E.g. {b} and {e} both lie in objects 2 to 5, so both generate {b, e} with support 4.
		assertEquals(expected, rows(new Zart2(table(EXAMPLE), 2)));
		assertEquals(expected, rows(new EclatZ(table(EXAMPLE), 2)));
	}

	@Test
	void aNonEmptyClosureOfTheEmptySetGetsTheEmptyGenerator() {
		// c in every object; d with a, e with b: a, b and the pair still generators
		List<String> expected = List.of("{c} 4 [{}]", "{a, c, d} 2 [{a}, {d}]", "{b, c, e} 2 [{b}, {e}]",
				"{a, b, c, d, e} 1 [{a, b}, {a, e}, {b, d}, {d, e}]");
		String[] table = { "11111", "10110", "01101", "00100" };
		assertEquals(expected, rows(new Zart2(table(table), 1)));
		assertEquals(expected, rows(new EclatZ(table(table), 1)));
	}

}
