/*
 * Finds ProfilesActivity's list view in the inflated layout for Butter Knife and forwards item
 * taps to onProfileClick with the tapped row's position; unbind clears the field again.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class ProfilesActivity$$ViewBinder<T extends net.torlania.mobility.activities.ProfilesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If R.id.profiles_list is missing from source, findRequiredView fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.profiles_list, "field 'profilesList' and method 'onProfileClick'");
    target.profilesList = finder.castView(view, R.id.profiles_list, "field 'profilesList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          // Only the position is passed on; the activity maps it back to its sorted profile list.
          target.onProfileClick(position);
        }
      });
  }

  @Override public void unbind(T target) {
    target.profilesList = null;
  }
}
