package app.settings;

import javax.xml.bind.Dispatcher;

/**
 * The dispatcher that Book and Settings are read through.
 */
public class RuntimeConfig
{
    /**
     * Created once when the class loads and shared by every caller of dispatcher().
     */
    private static final Dispatcher dispatcher = new Dispatcher();

    public static Dispatcher dispatcher()
    {
        return dispatcher;
    }
}
