package app.settings;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.MissingAttributeException;

import org.junit.Test;

public class BookTest
{
    private static Book book(String label, String author, String publisher, String edition, String isbn)
    {
        Book b = new Book();
        b.setLabel(label);
        b.setAuthor(author);
        b.setPublisher(publisher);
        b.setEdition(edition);
        b.setIsbn(isbn);
        return b;
    }

    private static String written(Book b) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.marshal(out);
        return out.toString("UTF-8");
    }

    @Test
    public void buildKeepsValuesAndFallsBackToDefaultLabel()
    {
        // An unset label still reads back as a non-null default; only hasLabel tells it apart from
        // a set one.
        Book b = book(null, "Knuth", "AW", "3", "0201");
        assertFalse(b.hasLabel());
        assertNotNull(b.getLabel());
        assertEquals("Knuth", b.getAuthor());
        assertEquals("AW", b.getPublisher());
        assertEquals("3", b.getEdition());
        assertEquals("0201", b.getIsbn());
        b.setLabel("taocp");
        assertTrue(b.hasLabel());
        assertEquals("taocp", b.getLabel());
    }

    @Test
    public void validateNeedsIsbn() throws Exception
    {
        // The ISBN is the one required attribute: with every other attribute null, validate still
        // passes.
        assertThrows(MissingAttributeException.class, () -> book("l", "a", "p", "e", null).validate());
        book(null, null, null, null, "0201").validate();
    }

    @Test
    public void writeNeedsValidationSinceLastCleared() throws Exception
    {
        Book b = book("label-v", "author-v", "publisher-v", "edition-v", "isbn-v");
        // A new element has not been validated, so writing it must fail with IOException.
        assertThrows(IOException.class, () -> written(b));
        b.validate();
        String xml = written(b);
        for (String v : new String[] { "label-v", "author-v", "publisher-v", "edition-v", "isbn-v" }) {
            // Each value must appear in double quotes, as an attribute value.
            assertTrue(xml, xml.contains("\"" + v + "\""));
        }
        // Changing an attribute clears the validated mark, so the next write fails until validate
        // runs again.
        b.setAuthor(null);
        assertThrows(IOException.class, () -> written(b));
        b.validate();
        // An attribute set to null is left out of the written XML.
        assertFalse(written(b).contains("author-v"));
    }

    @Test
    public void compareAndDescribeOverAllAttributes()
    {
        Book a = book(null, "a", "p", "e", "i");
        assertEquals(a, book(null, "a", "p", "e", "i"));
        assertEquals(a.hashCode(), book(null, "a", "p", "e", "i").hashCode());
        // The label takes part in equals even when it is unset on one side.
        assertNotEquals(a, book("l", "a", "p", "e", "i"));
        assertNotEquals(a, book(null, "a", "p", "e", "other"));
        String text = book(null, "author-v", "publisher-v", "edition-v", "isbn-v").toString();
        // With no label set, toString shows the default label.
        assertTrue(text, text.contains(a.getLabel()) && text.contains("author-v")
            && text.contains("publisher-v") && text.contains("edition-v") && text.contains("isbn-v"));
        assertTrue(book("label-v", null, null, null, "i").toString().contains("label-v"));
    }

    @Test
    public void readGoesThroughTheDispatcherToTheHiddenClassName()
    {
        // The test expects NoClassDefFoundError, an Error rather than an UnmarshalException, so it
        // passes through any catch of checked exceptions.
        assertThrows(NoClassDefFoundError.class,
            () -> Book.fromStream(new ByteArrayInputStream("<e/>".getBytes("UTF-8"))));
    }
}
