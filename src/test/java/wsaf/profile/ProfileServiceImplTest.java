package wsaf.profile;

import static org.junit.Assert.*;

import com.slb.sis.tahiti.ServiceBase;
import com.slb.sis.wsaf.security.Profile;

import org.junit.Test;

public class ProfileServiceImplTest
{
    /**
     * Plays the framework's part: the service is handed its base profile before it is asked for a
     * profile.
     */
    private static ProfileServiceImpl service(String userID, int userType)
    {
        ProfileServiceImpl service = new ProfileServiceImpl();
        service.setProfile(new ServiceBase.BaseProfile(userID, userType));
        return service;
    }

    @Test
    public void profileCarriesTheBaseUser()
    {
        Profile profile = service("ada", 3).createWSAFProfile();
        assertEquals("ada", profile.getID());
        assertEquals(3, profile.getUserType());
    }

    @Test
    public void copiesMakeTheSameProfile()
    {
        ProfileServiceImpl service = service("bob", 7);
        // Both clone() and the copy constructor must carry the base profile over, so each copy
        // gives the same user.
        for (ProfileServiceImpl copy : new ProfileServiceImpl[] {
                (ProfileServiceImpl) service.clone(), new ProfileServiceImpl(service) }) {
            Profile profile = copy.createWSAFProfile();
            assertEquals("bob", profile.getID());
            assertEquals(7, profile.getUserType());
        }
    }
}
