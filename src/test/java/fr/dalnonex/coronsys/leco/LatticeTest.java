/*
 * Builds the lattice of the example table at min_supp 2 through Lattice.build and checks each
 * concept, its extent and the cover pairs.
 */
package fr.dalnonex.coronsys.leco;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.dalnonex.coronsys.coron.CoreTest;
import fr.dalnonex.coronsys.coron.helper.C;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.leco.helper.LecoGlobal;

import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * Algorithm 608 and the cover relation on the table of sample/example.rcf.
 */
class LatticeTest {

	@Test
	void conceptsWithExtentsAndTheirCovers() {
		CoreTest.table(CoreTest.EXAMPLE);
		// The percent is cleared so the absolute min_supp of 2 applies; close-by-one and the cover
		// order are the only choices build() handles.
		Database.setMinSuppPercent(null);
		Database.setMinSupp(2);
		Global.setAlgorithm(C.ALG_CLOSE_BY_ONE);
		LecoGlobal.setOrderMethod(LecoGlobal.ORDER_COVER);
		Lattice lattice = new Lattice();
		lattice.build();

		// Sets of strings make the check independent of concept order; extents print as object
		// indexes counted from 0.
		TreeSet<String> concepts = new TreeSet<String>();
		TreeSet<String> covers = new TreeSet<String>();
		for (Concept c : lattice.getConcepts()) {
			concepts.add(Database.toNamesAttr(c.getIntent()) + " " + c.getExtent());
			for (Concept lower : c.getLowerCovers()) {
				covers.add(Database.toNamesAttr(c.getIntent()) + "-" + Database.toNamesAttr(lower.getIntent()));
			}
		}
		assertEquals(5, lattice.getConcepts().get(0).getSupp()); // the top concept first
		assertEquals(new TreeSet<String>(List.of("{} {0, 1, 2, 3, 4}", "{c} {0, 1, 2, 4}", "{b, e} {1, 2, 3, 4}",
				"{a, c} {0, 2, 4}", "{b, c, e} {1, 2, 4}", "{a, b, c, e} {2, 4}")), concepts);
		// {c} does not cover {a, b, c, e}, since {a, c} and {b, c, e} lie between them.
		assertEquals(new TreeSet<String>(List.of("{}-{c}", "{}-{b, e}", "{c}-{a, c}", "{c}-{b, c, e}", "{b, e}-{b, c, e}",
				"{a, c}-{a, b, c, e}", "{b, c, e}-{a, b, c, e}")), covers);
	}

}
