package fr.dalnonex.coronsys.tools.vizeq.helper;

/**
 * A directed connection between two equivalence classes of the Dot graph.
 */
final class Edge
{
    /**
     * from and to are equivalence class ids, the same ids used as node names in the DOT output.
     */
    private int from;
    private int to;


    // constructor
    Edge(int from, int to)
    {
        this.from = from;
        this.to = to;
    }


    /**
     * Return if this connection starts from the root.
     *
     * @return if this is a root connection or not
     */
    public final boolean isRoot()
    {
        return from == 0;
    } // isRoot()


    // Returns a string representation e.g. "0->1;"
    @Override
    public final String toString()
    {
        return "" + this.from + "->" + this.to + ";";
    } // toString()

} // Edge
