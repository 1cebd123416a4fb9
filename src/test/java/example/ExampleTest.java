package example;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExampleTest
{
    private static String run(String... args) throws Exception
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped to capture main's output; the finally block restores it even when
        // main throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Example.main(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void writesAnElementReportsAMissingAttributeAndMakesAProfile() throws Exception
    {
        // Label and target are '-', so the output must hold the source and group values side by
        // side.
        assertTrue(run("record", "-", "from", "-", "grp").contains("=\"from\" =\"grp\""));
        // Mode is '-', so validation fails and main prints the exception's class name.
        assertTrue(run("settings", "-", "src", "dst", "-").contains("MissingAttributeException"));
        assertTrue(run("profile", "ada", "3").contains("ID ada, user type 3"));
    }
}
