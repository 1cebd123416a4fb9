/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.marshal.XMLWriter;

/**
 * What an element writes itself through.
 */
public class Marshaller
{
    private final XMLWriter writer;

    public Marshaller(final OutputStream stream)
        throws IOException
    {
        writer = new XMLWriter(stream);
    }

    public XMLWriter writer()
    {
        return writer;
    }
}
