package xml.link;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.MissingAttributeException;

import org.junit.Test;

public class LinkElementTest
{
    private static LinkElement link(String title, String source, String target)
    {
        LinkElement l = new LinkElement();
        l.setTitle(title);
        l.setSource(source);
        l.setTarget(target);
        return l;
    }

    private static String written(LinkElement l) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        l.marshal(out);
        return out.toString("UTF-8");
    }

    @Test
    public void buildKeepsValuesAndFallsBackToDefaultTitle()
    {
        // An unset title still reads back as a non-null default; only hasTitle tells it apart from
        // a set one.
        LinkElement l = link(null, "from", "to");
        assertFalse(l.hasTitle());
        assertNotNull(l.getTitle());
        assertEquals("from", l.getSource());
        assertEquals("to", l.getTarget());
        l.setTitle("home");
        assertTrue(l.hasTitle());
        assertEquals("home", l.getTitle());
    }

    @Test
    public void validateNeedsSourceAndTarget() throws Exception
    {
        // Source and target are both required. The title alone may be null and validate still
        // passes.
        assertThrows(MissingAttributeException.class, () -> link("t", null, "to").validate());
        assertThrows(MissingAttributeException.class, () -> link("t", "from", null).validate());
        link(null, "from", "to").validate();
    }

    @Test
    public void writeNeedsValidationSinceLastCleared() throws Exception
    {
        LinkElement l = link("title-v", "source-v", "target-v");
        // A new element has not been validated, so writing it must fail with IOException.
        assertThrows(IOException.class, () -> written(l));
        l.validate();
        String xml = written(l);
        for (String v : new String[] { "title-v", "source-v", "target-v" }) {
            // Each value must appear in double quotes, as an attribute value.
            assertTrue(xml, xml.contains("\"" + v + "\""));
        }
        // Changing an attribute clears the validated mark, so the next write fails until validate
        // runs again.
        l.setTitle(null);
        assertThrows(IOException.class, () -> written(l));
        l.validate();
        // An attribute set to null is left out of the written XML.
        assertFalse(written(l).contains("title-v"));
    }

    @Test
    public void compareAndDescribeOverAllAttributes()
    {
        LinkElement a = link(null, "s", "t");
        assertEquals(a, link(null, "s", "t"));
        assertEquals(a.hashCode(), link(null, "s", "t").hashCode());
        // The title takes part in equals even when it is unset on one side.
        assertNotEquals(a, link("x", "s", "t"));
        assertNotEquals(a, link(null, "s", "other"));
        String text = link(null, "source-v", "target-v").toString();
        // With no title set, toString shows the default title.
        assertTrue(text, text.contains(a.getTitle()) && text.contains("source-v") && text.contains("target-v"));
        assertTrue(link("title-v", "s", "t").toString().contains("title-v"));
    }

    @Test
    public void readGoesThroughTheDispatcherToTheHiddenClassName()
    {
        // The test expects NoClassDefFoundError, an Error rather than an UnmarshalException.
        assertThrows(NoClassDefFoundError.class,
            () -> LinkElement.readStream(new ByteArrayInputStream("<e/>".getBytes("UTF-8"))));
    }
}
