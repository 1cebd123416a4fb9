/*
 * Stand-in for the early XML binding runtime (javax.xml.bind), which no registry serves:
 * written from the callers in this project, with only the members they use.
 */
package javax.xml.bind;

import javax.xml.marshal.XMLScanner;

/**
 * What an element reads itself through.
 */
public class Unmarshaller
{
    private final XMLScanner scanner;

    private final Validator validator = new Validator();

    public Unmarshaller(final XMLScanner scanner)
    {
        this.scanner = scanner;
    }

    public XMLScanner scanner()
    {
        return scanner;
    }

    public Validator validator()
    {
        return validator;
    }
}
