package fr.dalnonex.coronsys.leco;

import fr.dalnonex.coronsys.coron.algorithm.CloseByOne;
import fr.dalnonex.coronsys.coron.datastructure.trie.Trie;
import fr.dalnonex.coronsys.coron.helper.C;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.coron.helper.SetOp;
import fr.dalnonex.coronsys.leco.helper.DemoLeco;
import fr.dalnonex.coronsys.leco.helper.LecoGlobal;

import java.util.Vector;

/**
 * The concept lattice of the database: the concepts found by algorithm Global.getAlgorithm(),
 * ordered by method LecoGlobal.getOrderMethod().
 */
public class Lattice {

	/** the concepts, the top one first */
	private Vector<Concept> concepts;

	public Vector<Concept> getConcepts() {
		return concepts;
	} // getConcepts()

	/**
	 * Finds the concepts, then orders them.
	 */
	public void build() {
		switch (Global.getAlgorithm()) {
		case C.ALG_CLOSE_BY_ONE:
			CloseByOne closeByOne = new CloseByOne(Database.getDatabase(), Database.getMinSupp());
			closeByOne.start();
			concepts = closeByOne.getConcepts();
			break;
		default:
			fr.dalnonex.coronsys.coron.helper.Error.die(2003); // algorithm not supported for this task
		}
		switch (LecoGlobal.getOrderMethod()) {
		case LecoGlobal.ORDER_COVER:
			computeCovers();
			break;
		default:
			DemoLeco.checkMethod(LecoGlobal.getOrderMethod());
		}
	} // build()

	/**
	 * Cover relation: c2 lies directly below c1 when c1's intent is a proper subset of c2's and no
	 * concept lies between. Taken by size, a superset is direct when it contains no direct one
	 * found before it.
	 */
	@SuppressWarnings("unchecked")
	private void computeCovers() {
		Trie trie = new Trie();
		for (Concept c : concepts) {
			trie.add(c.getIntent(), c);
		}
		for (Concept c1 : concepts) {
			Vector<Concept> supersets = trie.getSupersetsOf(c1.getIntent(), false, true);
			for (Concept c2 : supersets) {
				boolean direct = true;
				for (Concept lower : c1.getLowerCovers()) {
					direct = direct && !SetOp.isProperSuperset(c2.getIntent(), lower.getIntent());
				}
				if (direct) {
					c1.getLowerCovers().add(c2);
				}
			}
		}
	} // computeCovers()

}
