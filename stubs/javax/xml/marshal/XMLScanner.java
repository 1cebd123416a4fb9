/*
 * Stand-in for the early XML binding runtime (javax.xml.marshal), which no registry serves:
 * written from the callers in this project, with only the members they use; the XML itself
 * is read and written by the JDK's javax.xml.stream.
 */
package javax.xml.marshal;

import java.io.InputStream;

import javax.xml.bind.UnmarshalException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads elements and their attributes from a stream, one tag at a time.
 */
public class XMLScanner
{
    private final XMLStreamReader in;

    /** The next attribute of the start tag last taken. */
    private int attribute = 0;

    private XMLScanner(final XMLStreamReader in)
    {
        this.in = in;
    }

    public static XMLScanner open(final InputStream stream)
        throws UnmarshalException
    {
        try {
            return new XMLScanner(XMLInputFactory.newInstance().createXMLStreamReader(stream));
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage());
        }
    }

    /**
     * Take the next start tag, which must have the given name.
     */
    public void takeStart(final String name)
        throws UnmarshalException
    {
        take(XMLStreamConstants.START_ELEMENT, name);
        attribute = 0;
    }

    public boolean atAttribute()
    {
        return attribute < in.getAttributeCount();
    }

    public String takeAttributeName()
    {
        return in.getAttributeLocalName(attribute);
    }

    public String takeAttributeValue()
    {
        return in.getAttributeValue(attribute++);
    }

    /**
     * Take the end of the element, which must come next and have the given name.
     */
    public void takeEnd(final String name)
        throws UnmarshalException
    {
        take(XMLStreamConstants.END_ELEMENT, name);
    }

    private void take(final int event, final String name)
        throws UnmarshalException
    {
        try {
            if (in.nextTag() != event || !in.getLocalName().equals(name)) {
                throw new UnmarshalException("expected " + (event == XMLStreamConstants.END_ELEMENT ? "end of " : "")
                    + "'" + name + "' at " + in.getLocation());
            }
        } catch (XMLStreamException e) {
            throw new UnmarshalException(e.getMessage());
        }
    }
}
