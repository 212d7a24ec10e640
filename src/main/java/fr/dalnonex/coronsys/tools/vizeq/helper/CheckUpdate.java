package fr.dalnonex.coronsys.tools.vizeq.helper;

/**
 * CheckUpdate for VizEq inherits CheckUpdate of Coron. It takes advantage of Coron's program. Then, we overload here
 * some field we wish to have own value.
 */
public class CheckUpdate extends fr.dalnonex.coronsys.coron.helper.CheckUpdate
{
    /**
     * The Coron constructor runs first. Its fields are then replaced so the check reports VizEq
     * and compares against this tool's VERSION.
     */
    public CheckUpdate()
    {
        super();
        this.versionUrl = "http://updates.example/version/vizeq.txt";
        this.self = "VizEq";
        this.currVer = C.VERSION;
    } // CheckUpdate()

} // CheckUpdate
