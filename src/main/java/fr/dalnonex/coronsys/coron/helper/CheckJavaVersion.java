package fr.dalnonex.coronsys.coron.helper;

/**
 * Checks that the running Java is not older than the one the build targets.
 */
public class CheckJavaVersion {

	/** the Java version the build targets */
	private static final int REQUIRED = 17;

	/**
	 * Ends the program with a message when the running Java is too old.
	 */
	public static void checkJavaVersion() {
		int running = Runtime.version().feature();
		if (running < REQUIRED) {
			System.err.println("Error: Java " + REQUIRED + " or newer is needed; this is Java " + running + ".");
			System.exit(-1);
		}
	} // checkJavaVersion()

}
