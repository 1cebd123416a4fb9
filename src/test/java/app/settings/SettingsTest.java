package app.settings;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.bind.MissingAttributeException;

import org.junit.Test;

public class SettingsTest
{
    private static Settings settings(String alias, String source, String target, String mode)
    {
        Settings s = new Settings();
        s.setAlias(alias);
        s.setSource(source);
        s.setTarget(target);
        s.setMode(mode);
        return s;
    }

    private static String written(Settings s) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.marshal(out);
        return out.toString("UTF-8");
    }

    @Test
    public void buildKeepsValuesAndFallsBackToDefaultAlias()
    {
        // An unset alias still reads back as a non-null default; only hasAlias tells it apart from
        // a set one.
        Settings s = settings(null, "src", "dst", "fast");
        assertFalse(s.hasAlias());
        assertNotNull(s.getAlias());
        assertEquals("src", s.getSource());
        assertEquals("dst", s.getTarget());
        assertEquals("fast", s.getMode());
        s.setAlias("home");
        assertTrue(s.hasAlias());
        assertEquals("home", s.getAlias());
    }

    @Test
    public void validateNeedsSourceTargetAndMode() throws Exception
    {
        // Source, target and mode are each required. The alias alone may be null and validate
        // still passes.
        assertThrows(MissingAttributeException.class, () -> settings("a", null, "t", "m").validate());
        assertThrows(MissingAttributeException.class, () -> settings("a", "s", null, "m").validate());
        assertThrows(MissingAttributeException.class, () -> settings("a", "s", "t", null).validate());
        settings(null, "s", "t", "m").validate();
    }

    @Test
    public void writeNeedsValidationSinceLastCleared() throws Exception
    {
        Settings s = settings("alias-v", "source-v", "target-v", "mode-v");
        // A new element has not been validated, so writing it must fail with IOException.
        assertThrows(IOException.class, () -> written(s));
        s.validate();
        String xml = written(s);
        for (String v : new String[] { "alias-v", "source-v", "target-v", "mode-v" }) {
            // Each value must appear in double quotes, as an attribute value.
            assertTrue(xml, xml.contains("\"" + v + "\""));
        }
        // Changing an attribute clears the validated mark, so the next write fails until validate
        // runs again.
        s.setAlias(null);
        assertThrows(IOException.class, () -> written(s));
        s.validate();
        // An attribute set to null is left out of the written XML.
        assertFalse(written(s).contains("alias-v"));
    }

    @Test
    public void compareAndDescribeOverAllAttributes()
    {
        Settings a = settings(null, "s", "t", "m");
        assertEquals(a, settings(null, "s", "t", "m"));
        assertEquals(a.hashCode(), settings(null, "s", "t", "m").hashCode());
        // The alias takes part in equals even when it is unset on one side.
        assertNotEquals(a, settings("x", "s", "t", "m"));
        assertNotEquals(a, settings(null, "s", "t", "other"));
        String text = settings(null, "source-v", "target-v", "mode-v").toString();
        // With no alias set, toString shows the default alias.
        assertTrue(text, text.contains(a.getAlias()) && text.contains("source-v")
            && text.contains("target-v") && text.contains("mode-v"));
        assertTrue(settings("alias-v", "s", "t", "m").toString().contains("alias-v"));
    }

    @Test
    public void readGoesThroughTheDispatcherToTheHiddenClassName()
    {
        // The test expects NoClassDefFoundError, an Error rather than an UnmarshalException, so it
        // passes through any catch of checked exceptions.
        assertThrows(NoClassDefFoundError.class,
            () -> Settings.parseStream(new ByteArrayInputStream("<e/>".getBytes("UTF-8"))));
    }
}
