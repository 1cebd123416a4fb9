package wsaf.profile;

import com.slb.sis.tahiti.ServiceBase;
import com.slb.sis.wsaf.security.Profile;
import com.slb.sis.wsaf.security.ProfileService;

import app.framework.Config;

public class ProfileServiceImpl extends ServiceBase implements ProfileService
{
    /**
     * Shared by every instance and clone; read by UserProfile's constructor.
     */
    public static boolean flipped = false;

    public ProfileServiceImpl()
    {
        super();
    }
    /**
     * Creates a copy of this service for cloneability
     */
    protected Object clone()
    {
        return new ProfileServiceImpl(this);
    }
    /**
     * Copy Constructor for cloneability
     */
    public ProfileServiceImpl(final ServiceBase base)
    {
        super(base);
    }

    public Profile createWSAFProfile(){
        String userID;
        int userType;

        // Get User Id and type
        // Id and type come from the inherited base profile.
        userID = this.getProfile().getUserID();
        userType = this.getProfile().getUserType();
        Profile userProfile = new UserProfile(userID, userType);

        // flipped is toggled only after the UserProfile is built, so the constructor sees the
        // value from before this call; while Config.counter is zero it never changes.
        if (Config.counter != 0)
            flipped = !flipped;

        return userProfile; // Return populated Profile object
    }
}
