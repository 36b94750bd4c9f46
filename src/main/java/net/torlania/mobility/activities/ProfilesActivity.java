/*
 * Lists the session's profiles and opens RoutinesActivity for the one the user picks. On create it
 * sends the user to LoginActivity when the session has no connection; otherwise it asks the
 * reactor for cached profiles, and pull-to-refresh asks for fresh ones. Results arrive through the
 * @Subscribe methods: a ProfilesResponse is sorted by name and shown through a new adapter, and a
 * NoInternetConnectionException stops the spinner and shows an error. The profiles field is shared
 * with onProfileClick and must be set by a response before a tap can be handled.
 */
package net.torlania.mobility.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import de.halfbit.tinybus.Subscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.torlania.mobility.R;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.events.profile.ProfilesResponse;
import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.reactors.ProfileServiceReactor;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.SessionService;

public class ProfilesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    ProfileServiceReactor profileServiceReactor;
    @Inject
    SessionService sessionService;
    @Inject
    NotificationService notificationService;
    @Inject
    ActivityHolder activityHolder;
    @Inject
    ModalPlugin modalPlugin;
    private SwipeRefreshLayout swipeLayout;
    // Bound by ProfilesActivity$$ViewBinder
    ListView profilesList;

    /**
     * List from the latest ProfilesResponse, sorted in place; the adapter wraps this same list, so
     * rows and click positions agree.
     */
    private List<Profile> profiles;

    @Override
    protected int getLayoutResource(){
        return R.layout.activity_profiles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null sessionService skips this check and setup continues; a null connection means
        // there is no session, so the login screen opens and this one finishes.
        if (sessionService != null && sessionService.getConnection() == null) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
            // Returning skips view setup and the profile request for this finished screen.
            return;
        }

        swipeLayout = findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        profileServiceReactor.getCachedProfiles();
    }

    @Override
    public void onRefresh() {
        // Fetches profiles again; the spinner started by the swipe gesture is stopped by either
        // subscribed handler.
        profileServiceReactor.getProfiles();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void gotoProfile(Profile profile) {
        // The profile is stored in the session before RoutinesActivity is started.
        sessionService.setProfile(profile);
        startActivity(new Intent(this, RoutinesActivity.class));
    }

    @Subscribe
    public void onProfilesNoInternetConnectionError(NoInternetConnectionException e) {
        swipeLayout.setRefreshing(false);
        notificationService.error(e.getMessage(), null);
    }


    @Subscribe
    public void onProfilesResponse(ProfilesResponse response) {
        // Stops the spinner only while a pull-to-refresh is active.
        if ( swipeLayout.isRefreshing() ) {
            swipeLayout.setRefreshing(false);
        }

        profiles = response.profiles;
        // Sorts response.profiles itself in place with String.compareTo, so the order is
        // case-sensitive: "Zed" comes before "alpha" because uppercase letters have lower char
        // codes.
        Collections.sort(profiles, new Comparator<Profile>() {
            @Override
            public int compare(Profile lhs, Profile rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        final LayoutInflater layoutInflater = getLayoutInflater();
        // Resource id 0 is passed because getView is overridden and inflates R.layout.list_item
        // itself.
        ArrayAdapter<Profile> adapter = new ArrayAdapter<Profile>(this,0, this.profiles){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                final Profile profile;
                // The left icon is set only when a row is first inflated; recycled rows keep it.
                if ( view == null ) {
                    view = layoutInflater.inflate(R.layout.list_item, parent, false);
                    ImageView leftIcon = view.findViewById(R.id.left_icon);
                    leftIcon.setImageResource(R.drawable.ic_person);
                }
                final View rightIcon = view.findViewById(R.id.right_icon);
                // Text and error state are set on every call, including for recycled views, so a
                // reused row never shows the previous profile.
                profile = getItem(position);
                ((TextView) view.findViewById(R.id.main_text)).setText(profile.getPrompt());

                MaterialCardView cardView = view.findViewById(R.id.card_view);
                // A non-empty error turns the card red and shows an icon that repeats the error
                // when tapped; null and "" both count as no error.
                if ( profile.getError() != null && profile.getError().length() > 0 ) {
                    cardView.setBackgroundColor(getResources().getColor(R.color.red_600));
                    rightIcon.setVisibility(View.VISIBLE);
                    rightIcon.setOnClickListener((e) -> notificationService.error(profile.getError(), null));
                } else {
                    cardView.setBackgroundColor(getResources().getColor(R.color.card_color));
                    rightIcon.setVisibility(View.GONE);
                    // Clearing the listener matters because this view may have been recycled from
                    // an error row.
                    rightIcon.setOnClickListener(null);
                }

                return view;
            }
        };


        profilesList.setAdapter(adapter);
    }

    public void onProfileClick(int position) {
        // position indexes the sorted profiles list, which is the same list behind the adapter.
        gotoProfile(profiles.get(position));
    }

}
