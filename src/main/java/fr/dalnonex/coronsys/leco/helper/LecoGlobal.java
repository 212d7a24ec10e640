package fr.dalnonex.coronsys.leco.helper;

/**
 * Settings of the lattice: how its concepts are ordered.
 */
public class LecoGlobal {

	/** order method: the cover relation */
	public static final int ORDER_COVER = 2103;

	/** the order method */
	private static int orderMethod = ORDER_COVER;

	public static int getOrderMethod() {
		return orderMethod;
	} // getOrderMethod()

	public static void setOrderMethod(int orderMethod) {
		LecoGlobal.orderMethod = orderMethod;
	} // setOrderMethod()

}
