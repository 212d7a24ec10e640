package fr.dalnonex.coronsys.tools.vizeq.helper;

import fr.dalnonex.coronsys.coron.helper.FileHandler;
import fr.dalnonex.coronsys.tools.vizeq.datastructure.EqClasses;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;

/**
 * Writes the DOT graph of the given equivalence classes to a file.
 */
public class DotWriter
{
    private EqClasses eqClasses;

    public DotWriter(EqClasses eqClasses)
    {
        this.eqClasses = eqClasses;
    }

    /**
     * Writes the contents of the equivalence classes to a DOT file.
     *
     * @param dir                           the directory to save
     * @param fileName                      the filename (without directory path)
     * @return                              whether the operation succeeded
     */
    public boolean write(String dir, String fileName)
    {
        File d = new File(dir);
        // The path is joined with '/', e.g. dir "out" and name "eq.dot" give "out/eq.dot".
        File f = new File(dir + "/" + fileName);

        // prepare/open the stream for write
        BufferedWriter bw = FileHandler.prepareDirFile(d, f);
        // A null writer makes write return false without writing anything.
        if (bw == null)
            return false;


        // write the DOT code
        try
        {
            bw.write(toStringNameDot());
            bw.flush();
            bw.close();
        }
        catch (IOException e)
        {
            try { bw.close(); } catch (IOException ignored) { } // release the handle
            fr.dalnonex.coronsys.coron.helper.Error.warning(306, d, f); // cannot write the file
            return false;
        }


        return true;
    } // write(String, String)


    public String toStringNameDot()
    {
        // A new builder is made on each call, so each call returns the whole graph once.
        DotGraphBuilder builder = new DotGraphBuilder(this.eqClasses);
        builder.build();
        return builder.toString();
    } // toStringNameDot

} // DotWriter
