package fr.dalnonex.coronsys.coron.helper;

/**
 * Measures the time of one step: start(), stop(), then getTime().
 */
public class ExecutionTime {

	/** when the step started, in ms */
	private static long startTime;
	/** how long the step took, in ms */
	private static long elapsed;

	public static void start() {
		startTime = System.currentTimeMillis();
	} // start()

	public static void stop() {
		elapsed = System.currentTimeMillis() - startTime;
	} // stop()

	/**
	 * @return the time between the last start() and stop(), in seconds
	 */
	public static double getTime() {
		return elapsed / 1000.0;
	} // getTime()

}
