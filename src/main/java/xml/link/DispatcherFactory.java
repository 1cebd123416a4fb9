package xml.link;

import javax.xml.bind.Dispatcher;

/**
 * The mode and the dispatcher that LinkElement and Record are read through;
 * Config reaches the same under its own name.
 */
public class DispatcherFactory
{
    /**
     * Zero in normal running.
     */
    public static int mode = 0;

    /**
     * Created once per class load; Config, as a subclass, reaches this same instance through
     * getDispatcher().
     */
    private static final Dispatcher dispatcher = new Dispatcher();

    public static Dispatcher getDispatcher()
    {
        return dispatcher;
    }
}
