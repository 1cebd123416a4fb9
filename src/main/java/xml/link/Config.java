package xml.link;

/**
 * The same mode and dispatcher as DispatcherFactory, under the name LinkElement uses.
 */
public class Config extends DispatcherFactory
{
}
