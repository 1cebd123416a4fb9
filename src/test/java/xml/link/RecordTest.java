package xml.link;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.MissingAttributeException;

import org.junit.Test;

public class RecordTest
{
    private static Record record(String label, String source, String target, String group)
    {
        Record r = new Record();
        r.setLabel(label);
        r.setSource(source);
        r.setTarget(target);
        r.setGroup(group);
        return r;
    }

    private static String written(Record r) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        r.marshal(out);
        return out.toString("UTF-8");
    }

    @Test
    public void buildKeepsValuesAndFallsBackToDefaultLabel()
    {
        // An unset label still reads back as a non-null default; only hasLabel tells it apart from
        // a set one.
        Record r = record(null, "from", "to", "g");
        assertFalse(r.hasLabel());
        assertNotNull(r.getLabel());
        assertEquals("from", r.getSource());
        assertEquals("to", r.getTarget());
        assertEquals("g", r.getGroup());
        r.setLabel("home");
        assertTrue(r.hasLabel());
        assertEquals("home", r.getLabel());
    }

    @Test
    public void validateNeedsSourceAndGroup() throws Exception
    {
        // Source and group are required. Label and target may both be null and validate still
        // passes.
        assertThrows(MissingAttributeException.class, () -> record("l", null, "to", "g").validate());
        assertThrows(MissingAttributeException.class, () -> record("l", "from", "to", null).validate());
        record(null, "from", null, "g").validate();
    }

    @Test
    public void writeNeedsValidationSinceLastCleared() throws Exception
    {
        Record r = record("label-v", "source-v", "target-v", "group-v");
        // A new element has not been validated, so writing it must fail with IOException.
        assertThrows(IOException.class, () -> written(r));
        r.validate();
        String xml = written(r);
        for (String v : new String[] { "label-v", "source-v", "target-v", "group-v" }) {
            // Each value must appear in double quotes, as an attribute value.
            assertTrue(xml, xml.contains("\"" + v + "\""));
        }
        // Changing an attribute clears the validated mark, so the next write fails until validate
        // runs again.
        r.setTarget(null);
        assertThrows(IOException.class, () -> written(r));
        r.validate();
        // An attribute set to null is left out of the written XML.
        assertFalse(written(r).contains("target-v"));
    }

    @Test
    public void compareAndDescribeOverAllAttributes()
    {
        Record a = record(null, "s", "t", "g");
        assertEquals(a, record(null, "s", "t", "g"));
        assertEquals(a.hashCode(), record(null, "s", "t", "g").hashCode());
        // The label takes part in equals even when it is unset on one side.
        assertNotEquals(a, record("x", "s", "t", "g"));
        assertNotEquals(a, record(null, "s", "t", "other"));
        String text = record(null, "source-v", "target-v", "group-v").toString();
        // With no label set, toString shows the default label.
        assertTrue(text, text.contains(a.getLabel()) && text.contains("source-v")
            && text.contains("target-v") && text.contains("group-v"));
        assertTrue(record("label-v", "s", "t", "g").toString().contains("label-v"));
    }

    @Test
    public void readGoesThroughTheDispatcherToTheHiddenClassName()
    {
        // The test expects NoClassDefFoundError, an Error rather than an UnmarshalException, so it
        // passes through any catch of checked exceptions.
        assertThrows(NoClassDefFoundError.class,
            () -> Record.fromStream(new ByteArrayInputStream("<e/>".getBytes("UTF-8"))));
    }
}
