package fr.dalnonex.coronsys.tools.vizeq;

import fr.dalnonex.coronsys.coron.algorithm.EclatZ;
import fr.dalnonex.coronsys.coron.algorithm.Zart2;
import fr.dalnonex.coronsys.coron.datastructure.universal.Row_Universal_Z;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.ExecutionTime;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.tools.vizeq.datastructure.EqClasses;
import fr.dalnonex.coronsys.tools.vizeq.helper.C;
import fr.dalnonex.coronsys.tools.vizeq.helper.DotWriter;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Main class of the VizEq tool
 */
public class VizEq {

	/** number of algorithm chosen */
	private int algorithm = Global.getAlgorithm();
	/** object to write result */
	private DotWriter writer;
	/** is verbose on? */
	private boolean verbose;
	/** store equivalence classes */
	private EqClasses eqClasses;

	
	/**
	 * Constructor of this class
	 */
	public VizEq() {
		//get extra parameters
		Global.getExtra();
		//what to verbose
		verbose = Global.getVerbosity().get(C.V_FUNCTION);
		
		// The algorithm field is read from Global when the object is built, so Global.setAlgorithm
		// must run before a VizEq is created.
		eqClasses = new EqClasses();
	}
	
	/**
	 * Start the filtering process; get equivalence classes, trough minimal generators and friends.
	 * Then, write the result.
	 */
	public void start() {
		
		//call one of frequent closed itemset generator -- in ZRows format
		if (verbose) {
			System.err.println("> Start: getting itemsets from Coron...");
			ExecutionTime.start();
		}
		// Rows are added in the order the algorithm returns them, and each gets the next class id.
		getItemsetsFromCoron();
		//add empty set class, if not added previously
		if (!eqClasses.containsEmptySet()) {
			// When no row was an empty-set class, a class with support equal to the number of
			// objects and id 0 is put at the front.
			eqClasses.addEmptySet();
		}
		if (verbose) {
			ExecutionTime.stop();
			System.err.print("> End:   getting itemsets from Coron. ");
			System.err.println("> Elapsed time: " + ExecutionTime.getTime() + " sec.");
			System.err.println(">");
		}
		
		if (verbose) {
			System.err.println("> Start: writing .dot output...");
			ExecutionTime.start();
		}
		writer = new DotWriter(eqClasses);
		// The file goes to graphviz/eq_classes.dot relative to the working directory. The success
		// message is printed regardless of verbosity, and a failure prints nothing here.
		boolean success = writer.write("graphviz", "eq_classes.dot");
		if (success) {
			System.err.println("> GraphViz .dot representation of the equivalence classes was written successfully.");
			System.err.println("> Its default location: ./graphviz/eq_classes.dot");
			System.err.println();
		}
 		if (verbose) {
			ExecutionTime.stop();
			System.err.println("> End:   writing .dot output. Elapsed time: " + ExecutionTime.getTime() + " sec.");
			System.err.println(">");
		}
	}

	
	/**
	 * Call one of frequent closed itemset generator and add its frequent closed
	 * rows with min_gen to eqClasses.
	 */
	public void getItemsetsFromCoron() {
		//call algorithm
		switch (algorithm) {
		// Only these two algorithm numbers are handled. Any other number ends the program with
		// error 2003.
		case C.ALG_ZART2:
			fr.dalnonex.coronsys.coron.Main.checkIfClassAvailable("Zart2");
			Zart2 zart2 = new Zart2(Database.getDatabase(), Database.getMinSupp());
			zart2.setSaveMemZ();
			// Both algorithms are configured the same way before start, and their Z rows are read
			// afterwards.
			zart2.setToNull();
			zart2.start();
			addRows(zart2.getResult2().getZRows());
			break;

			
		case C.ALG_ECLATZ:
			fr.dalnonex.coronsys.coron.Main.checkIfClassAvailable("EclatZ");
			EclatZ eclatZ = new EclatZ(Database.getDatabase(), Database.getMinSupp());
			eclatZ.setSaveMemZ();
			eclatZ.setToNull();
			eclatZ.start();
			addRows(eclatZ.getResult2().getZRows());
			
			break;

		default:
			fr.dalnonex.coronsys.coron.helper.Error.die(C.ERR_ALG_NOT_SUPPORTED);
		} // end switch
	}

	/**
	 * Add these rows to eqClasses.
	 * @param rows rows to be added
	 */
	private void addRows(Vector<Row_Universal_Z> rows) {
		for (Enumeration<Row_Universal_Z> enumRow = rows.elements(); enumRow.hasMoreElements();) {
			Row_Universal_Z row = enumRow.nextElement();
			eqClasses.addRow(row);
		}
	}
	
}
