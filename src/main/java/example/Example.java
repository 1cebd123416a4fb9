package example;

import java.io.IOException;

import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.StructureValidationException;

import com.slb.sis.tahiti.ServiceBase;
import com.slb.sis.wsaf.security.Profile;

import app.settings.Book;
import app.settings.Settings;
import wsaf.profile.ProfileServiceImpl;
import xml.link.LinkElement;
import xml.link.Record;

/**
 * Builds an element from the command line, prints its text form, validates it and writes
 * it to standard output; or, for a profile, plays the framework's part for the profile service.
 */
public class Example
{
    private static final String USAGE = "usage: java -cp target/classes example.Example KIND VALUE...\n"
        + "  book LABEL AUTHOR PUBLISHER EDITION ISBN\n"
        + "  settings ALIAS SOURCE TARGET MODE\n"
        + "  link TITLE SOURCE TARGET\n"
        + "  record LABEL SOURCE TARGET GROUP\n"
        + "  profile USERID USERTYPE\n"
        + "'-' leaves an attribute unset.";

    public static void main(final String[] args)
        throws IOException
    {
        // With no arguments the kind is empty, so it falls to the default branch and prints usage.
        String kind = args.length > 0 ? args[0] : "";
        MarshallableRootElement element;
        String[] v;
        switch (kind) {
        case "book":
            v = values(args, 5);
            Book book = new Book();
            book.setLabel(v[0]);
            book.setAuthor(v[1]);
            book.setPublisher(v[2]);
            book.setEdition(v[3]);
            book.setIsbn(v[4]);
            element = book;
            break;
        case "settings":
            v = values(args, 4);
            Settings settings = new Settings();
            settings.setAlias(v[0]);
            settings.setSource(v[1]);
            settings.setTarget(v[2]);
            settings.setMode(v[3]);
            element = settings;
            break;
        case "link":
            v = values(args, 3);
            LinkElement link = new LinkElement();
            link.setTitle(v[0]);
            link.setSource(v[1]);
            link.setTarget(v[2]);
            element = link;
            break;
        case "record":
            v = values(args, 4);
            Record record = new Record();
            record.setLabel(v[0]);
            record.setSource(v[1]);
            record.setTarget(v[2]);
            record.setGroup(v[3]);
            element = record;
            break;
        case "profile":
            v = values(args, 2);
            // The framework's part: hand the service its base profile, then ask for a profile.
            ProfileServiceImpl service = new ProfileServiceImpl();
            // Integer.parseInt throws NumberFormatException for a USERTYPE that is not a decimal
            // int, and nothing here catches it.
            service.setProfile(new ServiceBase.BaseProfile(v[0], Integer.parseInt(v[1])));
            Profile profile = service.createWSAFProfile();
            System.out.println("ID " + profile.getID() + ", user type " + profile.getUserType());
            return;
        default:
            throw usage();
        }
        // The text form is printed before validation, so it appears even when validation then
        // fails.
        System.out.println(element);
        try {
            element.validate();
        } catch (StructureValidationException e) {
            // On a failed validation only the exception's class name is printed, nothing is
            // written, and main returns normally.
            System.out.println(e.getClass().getName());
            return;
        }
        // Must come after a successful validate(): marshal throws IOException for an element not
        // marked validated.
        element.marshal(System.out);
        System.out.println();
    }

    /**
     * The count values after the kind, with '-' read as unset.
     */
    private static String[] values(final String[] args, final int count)
    {
        // Exactly count values must follow the kind; too few or too many prints usage and exits.
        if (args.length != count + 1) {
            throw usage();
        }
        String[] v = new String[count];
        for (int i = 0; i < count; i++) {
            // Only a lone '-' becomes null, so the setter leaves that attribute unset; an empty
            // string is kept as given.
            v[i] = args[i + 1].equals("-") ? null : args[i + 1];
        }
        return v;
    }

    /**
     * Prints usage and exits with status 2; it returns an exception only so callers can write
     * "throw usage()" and end the branch.
     */
    private static IllegalArgumentException usage()
    {
        System.err.println(USAGE);
        System.exit(2);
        return new IllegalArgumentException(USAGE);
    }
}
