/*
 * Returns the contact held in the profile index supplied by ProfileService. Any
 * UnableToAccessDataException from that lookup propagates to the caller unchanged.
 */
package net.torlania.mobility.services;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Contact;

@Singleton
public class ContactService {

  private final ProfileService profileService;

  @Inject
  public ContactService(ProfileService profileService) {
    this.profileService = profileService;
  }

  public Contact getContact() throws UnableToAccessDataException {
    return profileService.getProfileIndex().getContact();
  }

}
