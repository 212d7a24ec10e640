package fr.dalnonex.coronsys.coron.helper;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;

/**
 * Reports the heap use of the program on stderr.
 */
public class Memory {

	/** one megabyte */
	private static final double MB = 1024.0 * 1024.0;

	/**
	 * Prints the heap in use: code 101 before the algorithm, 102 after it.
	 * @param code 101 or 102
	 */
	public void print_mem_info(int code) {
		Runtime rt = Runtime.getRuntime();
		String when = (code == 101) ? "before" : "after";
		System.err.printf("# Memory in use %s the algorithm: %.2f MB%n", when, (rt.totalMemory() - rt.freeMemory()) / MB);
	} // print_mem_info()

	/**
	 * Prints the peak heap use of the run so far.
	 */
	public void testMemUsage() {
		long peak = 0;
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
			if (pool.getType() == MemoryType.HEAP) {
				// a pool's peak is only updated by the collector: take its current use when larger
				peak += Math.max(pool.getPeakUsage().getUsed(), pool.getUsage().getUsed());
			}
		}
		System.err.printf("# Peak memory use: %.2f MB%n", peak / MB);
	} // testMemUsage()

}
