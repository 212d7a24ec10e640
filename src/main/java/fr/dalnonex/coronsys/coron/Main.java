package fr.dalnonex.coronsys.coron;

/**
 * Entry point of the core, as far as the tools use it: checks that an algorithm class can be loaded.
 */
public class Main {

	/** package of the algorithm classes */
	private static final String ALGORITHM_PACKAGE = "fr.dalnonex.coronsys.coron.algorithm.";

	/**
	 * Ends the program with a message when the class of the given algorithm cannot be loaded.
	 * @param name simple name of the class in the package of the algorithms, e.g. "Zart2"
	 */
	public static void checkIfClassAvailable(String name) {
		try {
			Class.forName(ALGORITHM_PACKAGE + name);
		} catch (ClassNotFoundException | LinkageError e) {
			System.err.println("Error: the class of the algorithm " + name + " is not available.");
			System.exit(-1);
		}
	} // checkIfClassAvailable()

}
