package app.framework;

/**
 * Settings shared by the profile service and the profiles it makes.
 */
public class Config
{
    /**
     * Counts the profiles made while ProfileServiceImpl.flipped is set; zero in normal running.
     */
    public static int counter = 0;
}
