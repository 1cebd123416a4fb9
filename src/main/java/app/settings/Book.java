package app.settings;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Bib Attributes
 */

public class Book extends MarshallableRootElement implements RootElement {
    
    /**
     * Label (Optional)
     */
    private String label;
    
    /**
     * Author of the book (Optional)
     */
    private String author;
    
    /**
     * Publisher of the book (Optional).
     */
    private String publisher;
    
    /**
     * Edition of the book (Optional)
     */
    private String edition;
    
    /**
     * ISBN of book
     */
    private String isbn;

    

    /**
     * Has a label
     */
    public boolean hasLabel()
    {
        return (label != null);
    }

    
    /**
     * Retrieves the value of {@code label}, or the default label when none is set.
     * @return  the current value of {@code label}.
     */
    public String getLabel()
    {
        if (label == null) {
            return defaultLabel;
        }
        return label;
    }

    
    /**
     * Updates the value of {@code label} attribute.
     * @param label
     *     the new value of {@code label}.
     */
    public void setLabel(String label)
    {
        this.label = label;
        if (label == null) {
            invalidate();
        }
    }

    
    /**
     * Retrieves the value of {@code author}.
     *
     * @return  the current value of {@code author}.
     */
    public String getAuthor()
    {
        return author;
    }

    
    /**
     * Updates the value of {@code author} attribute.
     *
     * @param author
     *     the new value of {@code author}.
     */
    public void setAuthor(String author)
    {
        this.author = author;
        if (author == null) {
            invalidate();
        }
    }

    
    /**
     * Retrieves the value of {@code publisher}.
     *
     * @return  the current value of {@code publisher}.
     */
    public String getPublisher()
    {
        return publisher;
    }

    
    /**
     * Updates the value of {@code publisher} attribute.
     *
     * @param publisher
     *     the new value of {@code publisher}.
     */
    public void setPublisher(String publisher)
    {
        this.publisher = publisher;
        if (publisher == null) {
            invalidate();
        }
    }

    
    /**
     * Retrieves the value of {@code edition}.
     *
     * @return  the current value of {@code edition}.
     */
    public String getEdition()
    {
        return edition;
    }

    
    /**
     * Updates the value of {@code edition} attribute.
     *
     * @param edition
     *     the new value of {@code edition}.
     */
    public void setEdition(String edition)
    {
        this.edition = edition;
        if (edition == null) {
            invalidate();
        }
    }

    
    /**
     * Retrieves the value of {@code isbn}.
     *
     * @return  the current value of {@code isbn}.
     */
    public String getIsbn()
    {
        return isbn;
    }

    
    /**
     * Updates the value of {@code isbn} attribute.
     *
     * @param isbn
     *     the new value of {@code isbn}.
     */
    public void setIsbn(String isbn)
    {
        this.isbn = isbn;
        if (isbn == null) {
            invalidate();
        }
    }

    /**
     * XML Validation
     */
    public void validateThis()
        throws LocalValidationException
    {
        if (isbn == null) {
            throw new MissingAttributeException(strings[2]);
        }
    }

    
    public void validate(Validator validator)
        throws StructureValidationException
    {
    }

    
    public void marshal(Marshaller marshaller)
        throws IOException
    {
        XMLWriter writer = marshaller.writer();
        writer.start(strings[4]);
        if (label != null) {
            writer.attribute(strings[1], label.toString());
        }
        if (author != null) {
            writer.attribute(strings[5], author.toString());
        }
        if (publisher != null) {
            writer.attribute(strings[0], publisher.toString());
        }
        if (edition != null) {
            writer.attribute(strings[3], edition.toString());
        }
        writer.attribute(strings[2], isbn.toString());
        writer.end(strings[4]);
    }

    
    public void unmarshal(Unmarshaller unmarshaller)
        throws UnmarshalException
    {
        XMLScanner scanner = unmarshaller.scanner();
        Validator validator = unmarshaller.validator();
        scanner.takeStart(strings[4]);
        do {
            while (scanner.atAttribute()) {
                String name = scanner.takeAttributeName();
                if (name.equals(strings[1])) {
                    if (label!= null) {
                        throw new DuplicateAttributeException(name);
                    }
                    label = scanner.takeAttributeValue();
                } else {
                    if (name.equals(strings[5])) {
                        if (author != null) {
                            throw new DuplicateAttributeException(name);
                        }
                        author = scanner.takeAttributeValue();
                    } else {
                        if (name.equals(strings[0])) {
                            if (publisher != null) {
                                throw new DuplicateAttributeException(name);
                            }
                            publisher = scanner.takeAttributeValue();
                        } else {
                            if (name.equals(strings[3])) {
                                if (edition != null) {
                                    throw new DuplicateAttributeException(name);
                                }
                                edition = scanner.takeAttributeValue();
                            } else {
                                if (name.equals(strings[2])) {
                                    if (isbn!= null) {
                                        throw new DuplicateAttributeException(name);
                                    }
                                    isbn = scanner.takeAttributeValue();
                                } else {
                                    throw new InvalidAttributeException(name);
                                }
                            }
                        }
                    }
                }
            }
            scanner.takeEnd(strings[4]);
            return;
        } while (true);
    }

    
    public static Book fromStream(InputStream in)
        throws UnmarshalException
    {
        return fromScanner(XMLScanner.open(in));
    }

    
    public static Book fromScanner(XMLScanner scanner)
        throws UnmarshalException
    {
        return fromScanner(scanner, defaultDispatcher());
    }

    
    public static Book fromScanner(XMLScanner scanner, Dispatcher dispatcher)
        throws UnmarshalException
    {
        if (cachedClass == null) {
            cachedClass = loadClass(strings[13]);
        }
        return (Book) dispatcher.unmarshal(scanner, cachedClass);
    }

    
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Book)) {
            return false;
        }
        Book rhs = (Book) o;
        if (label!= null) {
            if (rhs.label == null) {
                return false;
            }
            if (!label.equals(rhs.label)) {
                return false;
            }
        } else {
            if (rhs.label != null) {
                return false;
            }
        }
        if (author != null) {
            if (rhs.author == null) {
                return false;
            }
            if (!author.equals(rhs.author)) {
                return false;
            }
        } else {
            if (rhs.author != null) {
                return false;
            }
        }
        if (publisher != null) {
            if (rhs.publisher == null) {
                return false;
            }
            if (!publisher.equals(rhs.publisher)) {
                return false;
            }
        } else {
            if (rhs.publisher != null) {
                return false;
            }
        }
        if (edition != null) {
            if (rhs.edition == null) {
                return false;
            }
            if (!edition.equals(rhs.edition)) {
                return false;
            }
        } else {
            if (rhs.edition != null) {
                return false;
            }
        }
        if (isbn != null) {
            if (rhs.isbn == null) {
                return false;
            }
            if (!isbn.equals(rhs.isbn)) {
                return false;
            }
        } else {
            if (rhs.isbn != null) {
                return false;
            }
        }
        return true;
    }

    
    public int hashCode()
    {
        int hash = 0;
        hash = 127 * hash;
        hash += (null == label?0:label.hashCode());
        hash = 127 * hash;
        hash += (null == author?0:author.hashCode());
        hash = 127 * hash;
        hash += (null == publisher?0:publisher.hashCode());
        hash = 127 * hash;
        hash += (null == edition?0:edition.hashCode());
        hash = 127 * hash;
        hash += (null == isbn?0:isbn.hashCode());
        return hash;
    }

    
    public String toString()
    {
        StringBuffer sb = new StringBuffer(strings[12]);
        sb.append(strings[8]);
        sb.append(getLabel().toString());
        if (author != null) {
            sb.append(strings[7]);
            sb.append(author.toString());
        }
        if (publisher != null) {
            sb.append(strings[10]);
            sb.append(publisher.toString());
        }
        if (edition != null) {
            sb.append(strings[6]);
            sb.append(edition.toString());
        }
        if (isbn != null) {
            sb.append(strings[9]);
            sb.append(isbn.toString());
        }
        sb.append(strings[11]);
        return sb.toString();
    }

    
    public static Dispatcher defaultDispatcher()
    {
        return RuntimeConfig.dispatcher();
    }

    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    // Single-character strings get an extra xor on their only char
    private static char[] prepareChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }

    private static String decodeString(final char[] ca) {
        for (int i = 0; i < ca.length; i++) {
            switch (i % 0x5) {
            case 0:
                ca[i] ^= 0x3f;
                break;
            case 1:
                ca[i] ^= 0x4a;
                break;
            case 2:
                ca[i] ^= 0x3;
                break;
            case 3:
                ca[i] ^= 0x26;
                break;
            default:
                ca[i] ^= 0x4e;
                break;
            }
        }
        return new String(ca).intern();
    }
    
    private final static String defaultLabel;
    private static String[] strings; 
    private boolean initialized = true;
    
    static {
        defaultLabel = String.valueOf(decodeString(prepareChars("")));
        strings = new String[] {
                // 0
                decodeString(prepareChars("")), 
                // 1
                decodeString(prepareChars("")), 
                // 2
                decodeString(prepareChars("")), 
                // 3
                decodeString(prepareChars("")), 
                // 4
                decodeString(prepareChars("")), 
                // 5
                decodeString(prepareChars("")), 
                // 6
                decodeString(prepareChars("")), 
                // 7
                decodeString(prepareChars("")), 
                // 8
                decodeString(prepareChars("")), 
                // 9
                decodeString(prepareChars("")), 
                // 10
                decodeString(prepareChars("")), 
                // 11
                decodeString(prepareChars("")), 
                // 12
                decodeString(prepareChars("")), 
                // 13
                decodeString(prepareChars("")), 
                
        };
    }
    
    static Class cachedClass;
    
    
}
