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

    @Test
    public void buildKeepsValuesAndFallsBackToDefaultAlias()
    {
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
        String[][] missing = { { null, "t", "m" }, { "s", null, "m" }, { "s", "t", null } };
        for (String[] v : missing) {
            try {
                settings("a", v[0], v[1], v[2]).validate();
                fail("validated without a required attribute");
            } catch (MissingAttributeException expected) {
            }
        }
        settings(null, "s", "t", "m").validate();
    }

    @Test
    public void writeNeedsValidationSinceLastCleared() throws Exception
    {
        Settings s = settings("alias-v", "source-v", "target-v", "mode-v");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            s.marshal(out);
            fail("wrote an element never validated");
        } catch (IOException expected) {
        }
        s.validate();
        s.marshal(out);
        String xml = out.toString("UTF-8");
        for (String v : new String[] { "alias-v", "source-v", "target-v", "mode-v" }) {
            assertTrue(xml, xml.contains("\"" + v + "\""));
        }
        s.setAlias(null);
        try {
            s.marshal(new ByteArrayOutputStream());
            fail("wrote an element invalidated by a cleared attribute");
        } catch (IOException expected) {
        }
        s.validate();
        out.reset();
        s.marshal(out);
        assertFalse(out.toString("UTF-8").contains("alias-v"));
    }

    @Test
    public void compareAndDescribeOverAllAttributes()
    {
        Settings a = settings(null, "s", "t", "m");
        Settings b = settings(null, "s", "t", "m");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, settings("x", "s", "t", "m"));
        assertNotEquals(a, settings(null, "s", "t", "other"));
        String text = settings(null, "source-v", "target-v", "mode-v").toString();
        assertTrue(text, text.contains(a.getAlias()) && text.contains("source-v")
            && text.contains("target-v") && text.contains("mode-v"));
        assertTrue(settings("alias-v", "s", "t", "m").toString().contains("alias-v"));
    }

    @Test
    public void readGoesThroughTheDispatcherToTheHiddenClassName() throws Exception
    {
        try {
            Settings.parseStream(new ByteArrayInputStream("<e/>".getBytes("UTF-8")));
            fail("the element class has a hidden, empty name");
        } catch (NoClassDefFoundError expected) {
        }
    }
}
