/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

/**
 * Makes the element of a bound class and has it read itself from a scanner.
 */
public class Dispatcher
{
    public Object unmarshal(final XMLScanner in, final Class<?> elementClass)
        throws UnmarshalException
    {
        MarshallableRootElement element;
        try {
            element = (MarshallableRootElement) elementClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new UnmarshalException(e.toString());
        }
        element.unmarshal(new Unmarshaller(in));
        return element;
    }
}
