/*
 * Stand-in for the early XML binding runtime (javax.xml.marshal), which no registry serves:
 * written from the callers in this project, with only the members they use; the XML itself
 * is read and written by the JDK's javax.xml.stream.
 */
package javax.xml.marshal;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes elements and their attributes to a stream.
 */
public class XMLWriter
{
    private interface Step
    {
        void run() throws XMLStreamException;
    }

    private XMLStreamWriter out;

    public XMLWriter(final OutputStream stream)
        throws IOException
    {
        write(() -> out = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8"));
    }

    public void start(final String name)
        throws IOException
    {
        write(() -> out.writeStartElement(name));
    }

    public void attribute(final String name, final String value)
        throws IOException
    {
        write(() -> out.writeAttribute(name, value));
    }

    /**
     * Close the element last started and flush what was written to the stream.
     */
    public void end(final String name)
        throws IOException
    {
        write(() -> {
            out.writeEndElement();
            out.flush();
        });
    }

    private static void write(final Step step)
        throws IOException
    {
        try {
            step.run();
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }
}
