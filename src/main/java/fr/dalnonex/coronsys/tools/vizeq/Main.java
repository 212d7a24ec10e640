package fr.dalnonex.coronsys.tools.vizeq;

import fr.dalnonex.coronsys.coron.helper.CheckJavaVersion;
import fr.dalnonex.coronsys.coron.helper.FileFormatHandler;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.coron.helper.Memory;
import fr.dalnonex.coronsys.coron.helper.Statistics;
import fr.dalnonex.coronsys.tools.vizeq.helper.Arguments;

/**
 * Main class representing this application.
 */
public class Main {

	/** Time when computation has started */
	private long startTime;
	/** Time when computation has stopped */
	private long endTime;
	/**
	 * object that represents filter class for making equivalence classes
	 */
	private VizEq vizEq;
	/** object to check memory usage */
	private Memory memory = new Memory();


	/**
	 * Main function
	 *
	 * @param args arguments
	 */
	public static void main(String[] args) {

		// The Java version check runs before any argument is parsed.
		CheckJavaVersion.checkJavaVersion();

		// creating and starting Main application level object
		Main main = new Main();

		main.start(args);

	}


	/**
	 * standard way of application: when object created, start the minimal
	 * number of operation on it.
	 *
	 */
	public void start (String[] args) {
		// process and check command--line arguments
		(new Arguments()).processArguments(args);

		// read database
		FileFormatHandler.readFile();

		//write database statistics
		Statistics.printDatabaseStatistics();

		// The verbosity bits are read after argument processing and file reading have finished.
		boolean verbose = Global.getVerbosity().get(201);

		// get starting time,
		startTime = System.currentTimeMillis();

		//print info about memory usage
		if (verbose) {
			memory.print_mem_info(101);
		}

		vizEq = new VizEq();
		vizEq.start();

		//print info about memory usage
		if (verbose) {
			memory.print_mem_info(102);
		}

		//compute peak memory usage
			if (verbose) {
				memory.testMemUsage();
			}
			if (verbose) {
				memory.print_mem_info(102);
			}

		// get time after algorithm is run
		endTime = System.currentTimeMillis();
		// Runtime printing is controlled by its own verbosity bit, separate from the memory
		// reports.
		if (Global.getVerbosity().get(203)) {
			System.err.println();
			Statistics.printRuntime(endTime - startTime);
		}

		return;

	} // start

}
