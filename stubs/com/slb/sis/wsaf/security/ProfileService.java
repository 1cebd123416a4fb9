/*
 * Stand-in for the service framework's profile service type (a host program that is not rebuilt here).
 */
package com.slb.sis.wsaf.security;

public interface ProfileService
{
    Profile createWSAFProfile();
}
