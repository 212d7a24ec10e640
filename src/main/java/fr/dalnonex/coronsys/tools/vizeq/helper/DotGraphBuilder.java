package fr.dalnonex.coronsys.tools.vizeq.helper;

import fr.dalnonex.coronsys.coron.datastructure.trie.Trie;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.coron.helper.SetOp;
import fr.dalnonex.coronsys.tools.vizeq.datastructure.EqClass;
import fr.dalnonex.coronsys.tools.vizeq.datastructure.EqClasses;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The goal of this class is to collect somehow all code pieces
 * that create a dot graph and assemble/concatenate them using
 * a single character buffer.
 */
final class DotGraphBuilder
{
    /** The equivalence classes to draw. */
    private EqClasses eqClasses;

    /** Utilize this buffer for assembling the DOT code pieces. */
    private StringBuilder buffer;

    /** Possible minimum support (inclusive). */
    private final int minSupp;
    /** Possible maximum support (inclusive). */
    private final int maxSupp;

    /** Use uppercase letters? */
    private final boolean upperCase;
    /** Exclude transitive connections? */
    private final boolean hideTransitive;
    /** Figure from bottom to top (or reverse)? */
    private final boolean bottomToTop;

    /**
     * Filled by collectLinks. Direct links are written as solid edges and transitive ones as
     * dashed edges.
     */
    private Vector<Edge> directLinks;
    private Vector<Edge> transitiveLinks;




    // constructor
    public DotGraphBuilder(EqClasses eqClasses)
    {
        this.eqClasses = eqClasses;
        this.buffer = new StringBuilder();

        // With no classes, maxSupp is -1 and minSupp is getNumberOfObjects()+1, so neither level
        // nodes nor classes are emitted.
        this.maxSupp = this.computeMaxSupp();
        this.minSupp = this.computeMinSupp();

        // set flags
        this.upperCase = Global.getExtra().get(C.X_ATTR_NAMES_UPPERCASE);
        // The flags are read once here, so they must be set in Global before the builder is
        // created.
        this.hideTransitive = Global.getExtra().get(C.X_SHOW_NO_TRANSITIVE_CONNECTIONS);
        this.bottomToTop = Global.getExtra().get(C.X_SHOW_BOTTOM_TO_TOP);

        // collect links
        this.directLinks = new Vector<>();
        this.transitiveLinks = new Vector<>();
    } // DotGraphBuilder(EqClasses)



    /**
     * The main task of this public function is calling some of the
     * private functions in the class that will provide the content
     * of the resulting DOT graph.
     */
    public final void build()
    {
        // appending graph properties
        buffer.append(  "digraph EqClasses\n")
              .append(  "{\n");

        // bottom to top?
        if (this.bottomToTop)
            buffer.append("   // bottom to top\n")
                  .append("   rankdir=BT;\n");
        else
            buffer.append("   // top to bottom\n")
                  .append("   rankdir=TB;\n");

        // Default node and edge attributes come before any node, so later statements inherit them.
        buffer.append('\n')

              // default common features for nodes and edges, factorizing them here...
              // ---------------------------
              .append("   // common features\n")
              .append("   node [shape=ellipse, peripheries=1, color=black, style=solid, height=.3];\n")
              .append("   edge [dir=none, arrowsize=0.75, color=black];\n")

              .append('\n');


        // levels on the left side
        buffer=this.appendLevelLabels();


        // append equivalence classes (according to supports)
        buffer=this.appendEqClasses();


        // solid and dashed links
        // ----------------------
        // collect links  =>  this.directLinks, this.transitiveLinks
        this.collectLinks();
        // append solid (direct) connections
        buffer=this.appendSolidLinks();
        // append dashed (transitive) connections
        if ( !hideTransitive )
        {
            // Transitive links are collected even when hidden; only their output is skipped.
            buffer=this.appendDashedLinks();
        }


        // closing the graph
        buffer.append("}\n");

    } // build()



    @Override
    public final String toString()
    {
        // The buffer is empty until build() runs, and calling build() twice appends the graph
        // twice.
        return this.buffer.toString();
    } // toString()





    /**
     * Makes one box node per support from minSupp to maxSupp, chained into one path. For example,
     * 2..4 gives "supp2->supp3->supp4;". Nodes are made even for supports that no class has.
     */
    private StringBuilder appendLevelLabels()
    {
        buffer.append("   // levels on the left side\n") // levels
              .append("   {\n")
              .append("      node [shape=box, fillcolor=lightgrey, style=filled];\n");
        for (int i=this.minSupp ; i<=this.maxSupp ; i++)
        {
            buffer.append("      supp").append(i)
                  .append(" [label=\"supp=").append(i).append("\"];").append("\n");
        }
        // chain the level nodes
        buffer.append("      ");
        for (int i=this.minSupp ; i<=this.maxSupp ; i++)
        {
            if (i>this.minSupp)
                buffer.append("->");
            buffer.append("supp").append(i);
        }
        buffer.append(";\n");
        buffer.append("   }\n");
        buffer.append("\n"); // leave free one line

        return buffer;
    } // appendLevelLabels()



    private StringBuilder appendEqClasses()
    {
        buffer.append("   // classes\n");

        EqClass ec;
        Vector<EqClass> vec; // store equivalence classes which have the same supports at a time

        // Counts down from maxSupp to 1, so a class with support 0 is never drawn. Each level
        // scans all classes.
        for (int s=this.maxSupp ; s>0 ; s--)
        {
            // collect equivalence classes that have the same supports in 'vec'
            // ----------------------------------------------------------------
            vec = new Vector<>();
            for (Enumeration<EqClass> e=this.eqClasses.getRows().elements() ; e.hasMoreElements() ;  )
            {
                ec = e.nextElement();
                if (ec.getSupp() == s)
                    vec.add(ec);
            }

            // if there are concepts at the given support level, then append them
            // -------------------------------------------------------------------
            if ( !vec.isEmpty() )
            {
                // rank=same places the level label suppN and its classes on one row.
                buffer.append("   {  rank=same;\n")
                      .append("      supp").append(s).append(";\n");

                for (Enumeration<EqClass> e2=vec.elements() ; e2.hasMoreElements() ;  )
                {
                    ec = e2.nextElement();
                    // Class ids are the node names, and Edge writes the same ids.
                    buffer.append("      ").append(ec.getId()).append(" ").append("[label=\"");

                    String str = Database.toNamesAttr(ec.getItemset());
                    if (upperCase) // name attributes with upper letters
                        str = str.toUpperCase();
                    buffer.append(str).append("  (").append(ec.getSupp()).append(")");

                    // Only non-simple classes list their minimal generators, below a "|" line.
                    if ( !ec.isSimple() )
                        this.appendMinGen(ec); // generators as well...

                    buffer.append("\"];\n");
                }
                buffer.append("   }\n");
            }
            // -------------------------------------------------------------------
        } // for
        buffer.append("\n");

        return buffer;
    } // appendEqClasses()



    // collect connections, figure out separately transitive and direct ones
    private void collectLinks()
    {
        // For each class, every superset returned becomes a direct link. Any later entry that
        // properly contains that superset is also recorded as a transitive link and nulled, so it
        // is not linked directly. Only later entries are checked, so the split depends on the
        // order getSupersetsOf returns.
        Trie trie = eqClasses.getTrie();
        Vector<EqClass> vec;
        EqClass ec, ec2;
        BitSet set;

        int size, size2;
        for (Enumeration<EqClass> e=eqClasses.getRows().elements() ; e.hasMoreElements() ;  )
        {
            ec = e.nextElement();
            vec = trie.getSupersetsOf(ec.getItemset(), false, true);

            size = vec.size();
            for (int i=0 ; i<size ; i++)
            {
                ec2 = vec.get(i);
                // Null entries are those marked in the inner loop below.
                if (ec2 != null) // it is possible, since if we find some superset, then we un-reference it
                {
                    // NOTE that any case, there is a direct connection between ec and ec2
                    this.directLinks.add(new Edge(ec.getId(), ec2.getId()));
                    // take ec2's itemset
                    set = ec2.getItemset();

                    // search now for the proper supersets OF the retrieved supersetS...
                    // search for proper supersets of ec2 (it does not matter, that ec itself is contained,
                    // the isProperSuperset(,) will take care of that), and collect them in 'transitiveLinks'
                    size2 = vec.size();
                    for (int j=i+1 ; j<size2 ; j++)
                    {
                        // This assignment overwrites ec2, while 'set' keeps the itemset of entry
                        // i.
                        if ((ec2=vec.get(j)) != null && SetOp.isProperSuperset(ec2.getItemset(), set))
                        {
                            this.transitiveLinks.add(new Edge(ec.getId(), ec2.getId()));
                            vec.set(j, null); // 'mark' it with an invalid sign
                        }
                    }
                }
            }
        }
    } // collectLinks()



    // this subfunction of appendEqClasses() appends minimal generators to associated equivalence classes
    private void appendMinGen(EqClass eqClass)
    {
        Vector<BitSet> vec = eqClass.getMinGen();
        int i, size = vec.size();

        // "\\n" puts a literal backslash-n into the DOT text, which Graphviz shows as a line break
        // inside the label.
        buffer.append("\\n|\\n");
        for (i=0 ; i<size ; i++)
        {
            if (i>0) // minimal generators are separated by the '#' character
                buffer.append("  #  ");
            String attr = Database.toNamesAttr(vec.get(i));
            if (upperCase) // name attributes with upper letters
                attr = attr.toUpperCase();
            buffer.append(attr);
        }
    } // appendMinGen(EqClass)



    private StringBuilder appendSolidLinks()
    {
        // appending communications with solid (direct) lines
        // --------------------------------------------------
        this.buffer.append("   // solid links (direct connections)\n")
                   .append("   edge [style=solid];\n");

        Edge edge;
        for (Enumeration<Edge> e = this.directLinks.elements(); e.hasMoreElements() ;  )
        {
            edge = e.nextElement();
            this.buffer.append("   ").append(edge.toString()).append("\n");
        }

        return this.buffer;
    } // appendSolidLinks()



    /**
     * An edge statement with a style changes the default only for the edges after it, so solid
     * edges above stay solid.
     */
    private StringBuilder appendDashedLinks()
    {
        // appending communications with dashed lines
        // ------------------------------------------
        // leave one line 'free' between the solid and the dashed links
        this.buffer.append("\n");
        this.buffer.append("   // dashed links (transitive connections)\n")
                   .append("   edge [style=dashed];\n");

        Edge edge;
        for (Enumeration<Edge> e = this.transitiveLinks.elements(); e.hasMoreElements() ;  )
        {
            // Edges from id 0 are left out of the dashed set only; solid edges from id 0 are still
            // drawn.
            edge = e.nextElement();
            // skip the connections that start from the root (id 0)
            if ( !edge.isRoot() )
                this.buffer.append("   ").append(edge).append("\n");
        }

        return this.buffer;
    } // appendDashedLinks()



    private int computeMinSupp()
    {
        // Starts above any support a class can have, so the smallest class support replaces it.
        int minSupp = Database.getNumberOfObjects()+1;
        EqClass conc;
        for (Enumeration<EqClass> e=this.eqClasses.getRows().elements() ; e.hasMoreElements() ;  )
        {
            conc = e.nextElement();
            if (conc.getSupp() < minSupp)
                minSupp = conc.getSupp();
        }
        return minSupp;
    } // computeMinSupp()



    private int computeMaxSupp()
    {
        // Starts at -1, so any class support, even 0, replaces it.
        int maxSupp = -1;
        EqClass conc;
        for (Enumeration<EqClass> e=this.eqClasses.getRows().elements() ; e.hasMoreElements() ;  )
        {
            conc = e.nextElement();
            if (conc.getSupp() > maxSupp)
                maxSupp = conc.getSupp();
        }
        return maxSupp;
    } // computeMaxSupp()

} // DotGraphBuilder
