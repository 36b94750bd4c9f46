/*
 * Translates string icon keys into drawable resource ids for this app and, on request, into loaded
 * Drawable objects. A static HashMap filled once during class initialization holds every known
 * key. Lookups are exact, case-sensitive matches, and an unknown key raises
 * Resources.NotFoundException instead of returning a default id. The two-argument resourceByName
 * adds one retry with a fallback key, and both drawableByName overloads go through it before the
 * platform loads the drawable. Callers choose how strict a lookup is: the single-key methods fail
 * on a miss, while passing a fallback key gives one second chance.
 */
package net.torlania.mobility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and keeps no per-instance state, so the methods are called through the
 * class name. All lookup state lives in the shared map below.
 */
public class Icons {

    /**
     * Built with double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer calls put for each entry, run once during class initialization. Because the
     * field is static, the anonymous class captures no enclosing instance. The reference is final
     * but the map itself stays mutable. In this class nothing writes to it after the initializer,
     * so each lookup sees the same contents. Values are boxed Integer ids taken from the generated
     * R.drawable class.
     */
    private static final Map<String, Integer> map = new HashMap<String, Integer>() {
        {
            // Each entry pairs a key with a constant from R.drawable. Those constants are
            // generated from the drawable files, so deleting or renaming a drawable makes its line
            // here fail to compile rather than fail at runtime. The order of the puts has no
            // effect on lookup, because HashMap keeps no insertion order. Order would matter only
            // for a repeated key, where the later put replaces the earlier value.
            put("alert-circled", R.drawable.ic_alert_circled);
            put("alert", R.drawable.ic_alert);
            // Most keys map by a fixed spelling rule: hyphens become underscores and the resource
            // name gets an ic_ prefix, so 'android-add-circle' maps to ic_android_add_circle. The
            // rule is never computed at runtime, so a new drawable can be reached by name only
            // after it gets its own put here. Android resource names allow only lowercase letters,
            // digits and underscores, which is why the hyphenated key and the resource name are
            // spelled differently.
            put("android-add-circle", R.drawable.ic_android_add_circle);
            // 'android-add' and 'android-add-circle' are separate keys with separate ids. Lookup
            // compares the whole string and does no prefix or suffix matching, so a request for
            // one never returns the other.
            put("android-add", R.drawable.ic_android_add);
            put("android-alarm-clock", R.drawable.ic_android_alarm_clock);
            put("android-alert", R.drawable.ic_android_alert);
            put("android-apps", R.drawable.ic_android_apps);
            put("android-archive", R.drawable.ic_android_archive);
            // Direction is part of the key string, not a parameter. Code that picks an arrow must
            // build the full key, for example 'android-arrow-' plus 'back'. A misspelt direction
            // throws only at lookup time, because callers pass plain strings the compiler cannot
            // check.
            put("android-arrow-back", R.drawable.ic_android_arrow_back);
            put("android-arrow-down", R.drawable.ic_android_arrow_down);
            // The '-circle' variants of the dropdown arrows are their own entries.
            // 'android-arrow-dropdown-circle' and 'android-arrow-dropdown' return different ids,
            // and neither is substituted for the other on a miss.
            put("android-arrow-dropdown-circle", R.drawable.ic_android_arrow_dropdown_circle);
            put("android-arrow-dropdown", R.drawable.ic_android_arrow_dropdown);
            put("android-arrow-dropleft-circle", R.drawable.ic_android_arrow_dropleft_circle);
            put("android-arrow-dropleft", R.drawable.ic_android_arrow_dropleft);
            put("android-arrow-dropright-circle", R.drawable.ic_android_arrow_dropright_circle);
            put("android-arrow-dropright", R.drawable.ic_android_arrow_dropright);
            put("android-arrow-dropup-circle", R.drawable.ic_android_arrow_dropup_circle);
            put("android-arrow-dropup", R.drawable.ic_android_arrow_dropup);
            put("android-arrow-forward", R.drawable.ic_android_arrow_forward);
            put("android-arrow-up", R.drawable.ic_android_arrow_up);
            put("android-attach", R.drawable.ic_android_attach);
            put("android-bar", R.drawable.ic_android_bar);
            put("android-bicycle", R.drawable.ic_android_bicycle);
            put("android-boat", R.drawable.ic_android_boat);
            put("android-bookmark", R.drawable.ic_android_bookmark);
            put("android-bulb", R.drawable.ic_android_bulb);
            put("android-bus", R.drawable.ic_android_bus);
            put("android-calendar", R.drawable.ic_android_calendar);
            put("android-call", R.drawable.ic_android_call);
            put("android-camera", R.drawable.ic_android_camera);
            put("android-cancel", R.drawable.ic_android_cancel);
            put("android-car", R.drawable.ic_android_car);
            put("android-cart", R.drawable.ic_android_cart);
            put("android-chat", R.drawable.ic_android_chat);
            // These four checkbox keys differ only in their trailing words. A caller that composes
            // a key from state, such as appending '-outline' or '-blank', must produce one of
            // these exact spellings or resourceByName throws.
            put("android-checkbox-blank", R.drawable.ic_android_checkbox_blank);
            put("android-checkbox-outline-blank", R.drawable.ic_android_checkbox_outline_blank);
            put("android-checkbox-outline", R.drawable.ic_android_checkbox_outline);
            put("android-checkbox", R.drawable.ic_android_checkbox);
            put("android-checkmark-circle", R.drawable.ic_android_checkmark_circle);
            put("android-clipboard", R.drawable.ic_android_clipboard);
            // 'android-close' and 'android-cancel' are independent entries. Renaming any key here
            // breaks every caller that still passes the old string, and that breakage appears only
            // at runtime as a NotFoundException.
            put("android-close", R.drawable.ic_android_close);
            put("android-cloud-circle", R.drawable.ic_android_cloud_circle);
            put("android-cloud-done", R.drawable.ic_android_cloud_done);
            put("android-cloud-outline", R.drawable.ic_android_cloud_outline);
            put("android-cloud", R.drawable.ic_android_cloud);
            put("android-color-palette", R.drawable.ic_android_color_palette);
            put("android-compass", R.drawable.ic_android_compass);
            put("android-contact", R.drawable.ic_android_contact);
            put("android-contacts", R.drawable.ic_android_contacts);
            put("android-contract", R.drawable.ic_android_contract);
            put("android-create", R.drawable.ic_android_create);
            put("android-delete", R.drawable.ic_android_delete);
            put("android-desktop", R.drawable.ic_android_desktop);
            put("android-document", R.drawable.ic_android_document);
            put("android-done-all", R.drawable.ic_android_done_all);
            put("android-done", R.drawable.ic_android_done);
            put("android-download", R.drawable.ic_android_download);
            put("android-drafts", R.drawable.ic_android_drafts);
            put("android-exit", R.drawable.ic_android_exit);
            put("android-expand", R.drawable.ic_android_expand);
            // Prefixed outline variants put '-outline' at the end of the key, the same as the
            // 'ios-' entries. 'android-favorite-outline' resolves, but any other word order is
            // simply an absent key.
            put("android-favorite-outline", R.drawable.ic_android_favorite_outline);
            put("android-favorite", R.drawable.ic_android_favorite);
            put("android-film", R.drawable.ic_android_film);
            put("android-folder-open", R.drawable.ic_android_folder_open);
            put("android-folder", R.drawable.ic_android_folder);
            put("android-funnel", R.drawable.ic_android_funnel);
            put("android-globe", R.drawable.ic_android_globe);
            put("android-hand", R.drawable.ic_android_hand);
            put("android-hangout", R.drawable.ic_android_hangout);
            put("android-happy", R.drawable.ic_android_happy);
            put("android-home", R.drawable.ic_android_home);
            put("android-image", R.drawable.ic_android_image);
            put("android-laptop", R.drawable.ic_android_laptop);
            put("android-list", R.drawable.ic_android_list);
            put("android-locate", R.drawable.ic_android_locate);
            put("android-lock", R.drawable.ic_android_lock);
            put("android-mail", R.drawable.ic_android_mail);
            put("android-map", R.drawable.ic_android_map);
            put("android-menu", R.drawable.ic_android_menu);
            // The '-off' form is a separate key from the plain one. Code that switches an icon
            // with a boolean state has to pick between 'android-microphone-off' and
            // 'android-microphone' itself, because the map stores no relation between them.
            put("android-microphone-off", R.drawable.ic_android_microphone_off);
            put("android-microphone", R.drawable.ic_android_microphone);
            put("android-more-horizontal", R.drawable.ic_android_more_horizontal);
            put("android-more-vertical", R.drawable.ic_android_more_vertical);
            put("android-navigate", R.drawable.ic_android_navigate);
            put("android-notifications-none", R.drawable.ic_android_notifications_none);
            put("android-notifications-off", R.drawable.ic_android_notifications_off);
            // Three notification keys exist: plain, '-none' and '-off'. Each resolves to its own
            // id, and only these exact spellings are present.
            put("android-notifications", R.drawable.ic_android_notifications);
            put("android-open", R.drawable.ic_android_open);
            put("android-options", R.drawable.ic_android_options);
            put("android-people", R.drawable.ic_android_people);
            put("android-person-add", R.drawable.ic_android_person_add);
            put("android-person", R.drawable.ic_android_person);
            put("android-phone-landscape", R.drawable.ic_android_phone_landscape);
            put("android-phone-portrait", R.drawable.ic_android_phone_portrait);
            put("android-pin", R.drawable.ic_android_pin);
            put("android-plane", R.drawable.ic_android_plane);
            put("android-playstore", R.drawable.ic_android_playstore);
            put("android-print", R.drawable.ic_android_print);
            // The on and off radio-button keys are both required for a two-state control. If
            // either put were removed, only that state's lookup would start throwing.
            put("android-radio-button-off", R.drawable.ic_android_radio_button_off);
            put("android-radio-button-on", R.drawable.ic_android_radio_button_on);
            put("android-refresh", R.drawable.ic_android_refresh);
            put("android-remove-circle", R.drawable.ic_android_remove_circle);
            put("android-remove", R.drawable.ic_android_remove);
            put("android-restaurant", R.drawable.ic_android_restaurant);
            put("android-sad", R.drawable.ic_android_sad);
            put("android-search", R.drawable.ic_android_search);
            put("android-send", R.drawable.ic_android_send);
            put("android-settings", R.drawable.ic_android_settings);
            put("android-share-alt", R.drawable.ic_android_share_alt);
            put("android-share", R.drawable.ic_android_share);
            put("android-star-half", R.drawable.ic_android_star_half);
            put("android-star-outline", R.drawable.ic_android_star_outline);
            put("android-star", R.drawable.ic_android_star);
            put("android-stopwatch", R.drawable.ic_android_stopwatch);
            put("android-subway", R.drawable.ic_android_subway);
            put("android-sunny", R.drawable.ic_android_sunny);
            put("android-sync", R.drawable.ic_android_sync);
            put("android-textsms", R.drawable.ic_android_textsms);
            put("android-time", R.drawable.ic_android_time);
            put("android-train", R.drawable.ic_android_train);
            put("android-unlock", R.drawable.ic_android_unlock);
            put("android-upload", R.drawable.ic_android_upload);
            // The prefixed volume keys cover down, mute, off and up. These are not the same words
            // as the unprefixed volume keys further down, so building a key by swapping the prefix
            // can miss.
            put("android-volume-down", R.drawable.ic_android_volume_down);
            put("android-volume-mute", R.drawable.ic_android_volume_mute);
            put("android-volume-off", R.drawable.ic_android_volume_off);
            put("android-volume-up", R.drawable.ic_android_volume_up);
            put("android-walk", R.drawable.ic_android_walk);
            put("android-warning", R.drawable.ic_android_warning);
            put("android-watch", R.drawable.ic_android_watch);
            put("android-wifi", R.drawable.ic_android_wifi);
            // Keys from here on carry no prefix. They are independent of the prefixed ones:
            // 'calendar' (ic_calendar), 'android-calendar' and 'ios-calendar' are three different
            // ids. A miss on one is retried with another only when the caller passes it as the
            // fallback to the two-argument resourceByName.
            put("aperture", R.drawable.ic_aperture);
            put("archive", R.drawable.ic_archive);
            // Letter suffixes such as -a, -b and -c name distinct drawables, each a complete key
            // of its own. 'arrow-down' with no letter has no entry and throws.
            put("arrow-down-a", R.drawable.ic_arrow_down_a);
            put("arrow-down-b", R.drawable.ic_arrow_down_b);
            put("arrow-down-c", R.drawable.ic_arrow_down_c);
            put("arrow-expand", R.drawable.ic_arrow_expand);
            put("arrow-graph-down-left", R.drawable.ic_arrow_graph_down_left);
            put("arrow-graph-down-right", R.drawable.ic_arrow_graph_down_right);
            put("arrow-graph-up-left", R.drawable.ic_arrow_graph_up_left);
            put("arrow-graph-up-right", R.drawable.ic_arrow_graph_up_right);
            put("arrow-left-a", R.drawable.ic_arrow_left_a);
            put("arrow-left-b", R.drawable.ic_arrow_left_b);
            put("arrow-left-c", R.drawable.ic_arrow_left_c);
            put("arrow-move", R.drawable.ic_arrow_move);
            put("arrow-resize", R.drawable.ic_arrow_resize);
            // Left and right return arrows are separate entries. Direction again lives in the key
            // text.
            put("arrow-return-left", R.drawable.ic_arrow_return_left);
            put("arrow-return-right", R.drawable.ic_arrow_return_right);
            put("arrow-right-a", R.drawable.ic_arrow_right_a);
            put("arrow-right-b", R.drawable.ic_arrow_right_b);
            put("arrow-right-c", R.drawable.ic_arrow_right_c);
            put("arrow-shrink", R.drawable.ic_arrow_shrink);
            put("arrow-swap", R.drawable.ic_arrow_swap);
            put("arrow-up-a", R.drawable.ic_arrow_up_a);
            put("arrow-up-b", R.drawable.ic_arrow_up_b);
            put("arrow-up-c", R.drawable.ic_arrow_up_c);
            put("asterisk", R.drawable.ic_asterisk);
            put("at", R.drawable.ic_at);
            // Unprefixed keys can also have outline pairs, as 'backspace-outline' and 'backspace'
            // show. Not every unprefixed key has one, so an '-outline' request has to be checked
            // against this list.
            put("backspace-outline", R.drawable.ic_backspace_outline);
            put("backspace", R.drawable.ic_backspace);
            put("bag", R.drawable.ic_bag);
            // The battery keys are five separate states. Code mapping a charge level to an icon
            // must end on one of these exact strings, because there is no numeric or range lookup
            // here.
            put("battery-charging", R.drawable.ic_battery_charging);
            put("battery-empty", R.drawable.ic_battery_empty);
            put("battery-full", R.drawable.ic_battery_full);
            put("battery-half", R.drawable.ic_battery_half);
            put("battery-low", R.drawable.ic_battery_low);
            put("beaker", R.drawable.ic_beaker);
            put("beer", R.drawable.ic_beer);
            put("bluetooth", R.drawable.ic_bluetooth);
            put("bonfire", R.drawable.ic_bonfire);
            put("bookmark", R.drawable.ic_bookmark);
            put("bowtie", R.drawable.ic_bowtie);
            put("briefcase", R.drawable.ic_briefcase);
            put("bug", R.drawable.ic_bug);
            put("calculator", R.drawable.ic_calculator);
            put("calendar", R.drawable.ic_calendar);
            put("camera", R.drawable.ic_camera);
            put("card", R.drawable.ic_card);
            put("cash", R.drawable.ic_cash);
            // '-working' variants and plural forms are distinct keys. 'chatbox', 'chatbox-working'
            // and 'chatboxes' each map to their own id, and the same holds for the chatbubble
            // group below.
            put("chatbox-working", R.drawable.ic_chatbox_working);
            put("chatbox", R.drawable.ic_chatbox);
            put("chatboxes", R.drawable.ic_chatboxes);
            put("chatbubble-working", R.drawable.ic_chatbubble_working);
            put("chatbubble", R.drawable.ic_chatbubble);
            put("chatbubbles", R.drawable.ic_chatbubbles);
            // Three checkmark forms exist: '-circled', '-round' and plain. The close, minus and
            // plus groups follow the same three-way pattern, each form a separate key.
            put("checkmark-circled", R.drawable.ic_checkmark_circled);
            put("checkmark-round", R.drawable.ic_checkmark_round);
            put("checkmark", R.drawable.ic_checkmark);
            put("chevron-down", R.drawable.ic_chevron_down);
            put("chevron-left", R.drawable.ic_chevron_left);
            put("chevron-right", R.drawable.ic_chevron_right);
            put("chevron-up", R.drawable.ic_chevron_up);
            put("clipboard", R.drawable.ic_clipboard);
            put("clock", R.drawable.ic_clock);
            put("close-circled", R.drawable.ic_close_circled);
            put("close-round", R.drawable.ic_close_round);
            put("close", R.drawable.ic_close);
            put("closed-captioning", R.drawable.ic_closed_captioning);
            put("cloud", R.drawable.ic_cloud);
            put("code-download", R.drawable.ic_code_download);
            put("code-working", R.drawable.ic_code_working);
            put("code", R.drawable.ic_code);
            put("coffee", R.drawable.ic_coffee);
            put("compass", R.drawable.ic_compass);
            put("compose", R.drawable.ic_compose);
            put("connection-bars", R.drawable.ic_connection_bars);
            put("contrast", R.drawable.ic_contrast);
            put("crop", R.drawable.ic_crop);
            put("cube", R.drawable.ic_cube);
            put("disc", R.drawable.ic_disc);
            put("document-text", R.drawable.ic_document_text);
            put("document", R.drawable.ic_document);
            put("drag", R.drawable.ic_drag);
            put("earth", R.drawable.ic_earth);
            put("easel", R.drawable.ic_easel);
            put("edit", R.drawable.ic_edit);
            put("egg", R.drawable.ic_egg);
            put("eject", R.drawable.ic_eject);
            // 'email-unread' and 'email' are separate keys. A caller showing read state chooses
            // the string, and nothing here derives one from the other.
            put("email-unread", R.drawable.ic_email_unread);
            put("email", R.drawable.ic_email);
            put("erlenmeyer-flask-bubbles", R.drawable.ic_erlenmeyer_flask_bubbles);
            put("erlenmeyer-flask", R.drawable.ic_erlenmeyer_flask);
            // The '-disabled' form is its own entry, separate from 'eye'.
            put("eye-disabled", R.drawable.ic_eye_disabled);
            put("eye", R.drawable.ic_eye);
            put("female", R.drawable.ic_female);
            put("filing", R.drawable.ic_filing);
            put("film-marker", R.drawable.ic_film_marker);
            put("fireball", R.drawable.ic_fireball);
            put("flag", R.drawable.ic_flag);
            put("flame", R.drawable.ic_flame);
            put("flash-off", R.drawable.ic_flash_off);
            put("flash", R.drawable.ic_flash);
            // The folder id is held in a local so the same Integer can be put under two keys. The
            // second use is the 'ic-folder' entry at the end of the block. The local exists only
            // while the initializer block runs and does not become a field of the map.
            Integer folderIcon = R.drawable.ic_folder;
            // Through the shared local, 'folder' and 'ic-folder' return equal ids, so changing the
            // resource here changes what both keys resolve to.
            put("folder", folderIcon);
            put("fork-repo", R.drawable.ic_fork_repo);
            put("fork", R.drawable.ic_fork);
            put("forward", R.drawable.ic_forward);
            put("funnel", R.drawable.ic_funnel);
            // 'gear-a' and 'gear-b' are different drawables. 'gear' alone is not a key.
            put("gear-a", R.drawable.ic_gear_a);
            put("gear-b", R.drawable.ic_gear_b);
            put("grid", R.drawable.ic_grid);
            put("hammer", R.drawable.ic_hammer);
            put("happy-outline", R.drawable.ic_happy_outline);
            put("happy", R.drawable.ic_happy);
            put("headphone", R.drawable.ic_headphone);
            // 'heart-broken' and 'heart' are separate entries, and the suffix is not stripped on a
            // miss.
            put("heart-broken", R.drawable.ic_heart_broken);
            put("heart", R.drawable.ic_heart);
            put("help-buoy", R.drawable.ic_help_buoy);
            put("help-circled", R.drawable.ic_help_circled);
            put("help", R.drawable.ic_help);
            put("home", R.drawable.ic_home);
            put("icecream", R.drawable.ic_icecream);
            put("image", R.drawable.ic_image);
            put("images", R.drawable.ic_images);
            put("information-circled", R.drawable.ic_information_circled);
            put("information", R.drawable.ic_information);
            put("ionic", R.drawable.ic_ionic);
            // 'ios-' keys mostly come in pairs, a plain key and an '-outline' key, each with its
            // own id. The pair is not linked in code: a request for 'ios-alarm-outline' never
            // falls back to 'ios-alarm'. A caller that wants that behaviour passes the plain key
            // as fallbackName.
            put("ios-alarm-outline", R.drawable.ic_ios_alarm_outline);
            put("ios-alarm", R.drawable.ic_ios_alarm);
            put("ios-albums-outline", R.drawable.ic_ios_albums_outline);
            put("ios-albums", R.drawable.ic_ios_albums);
            put("ios-americanfootball-outline", R.drawable.ic_ios_americanfootball_outline);
            put("ios-americanfootball", R.drawable.ic_ios_americanfootball);
            put("ios-analytics-outline", R.drawable.ic_ios_analytics_outline);
            put("ios-analytics", R.drawable.ic_ios_analytics);
            // This group has both back/forward and left/right arrow keys as distinct entries, and
            // the '-thin-' keys add four more. Each must be requested by its full name.
            put("ios-arrow-back", R.drawable.ic_ios_arrow_back);
            put("ios-arrow-down", R.drawable.ic_ios_arrow_down);
            put("ios-arrow-forward", R.drawable.ic_ios_arrow_forward);
            put("ios-arrow-left", R.drawable.ic_ios_arrow_left);
            put("ios-arrow-right", R.drawable.ic_ios_arrow_right);
            put("ios-arrow-thin-down", R.drawable.ic_ios_arrow_thin_down);
            put("ios-arrow-thin-left", R.drawable.ic_ios_arrow_thin_left);
            put("ios-arrow-thin-right", R.drawable.ic_ios_arrow_thin_right);
            put("ios-arrow-thin-up", R.drawable.ic_ios_arrow_thin_up);
            put("ios-arrow-up", R.drawable.ic_ios_arrow_up);
            put("ios-at-outline", R.drawable.ic_ios_at_outline);
            put("ios-at", R.drawable.ic_ios_at);
            put("ios-barcode-outline", R.drawable.ic_ios_barcode_outline);
            put("ios-barcode", R.drawable.ic_ios_barcode);
            put("ios-baseball-outline", R.drawable.ic_ios_baseball_outline);
            put("ios-baseball", R.drawable.ic_ios_baseball);
            put("ios-basketball-outline", R.drawable.ic_ios_basketball_outline);
            put("ios-basketball", R.drawable.ic_ios_basketball);
            put("ios-bell-outline", R.drawable.ic_ios_bell_outline);
            put("ios-bell", R.drawable.ic_ios_bell);
            put("ios-body-outline", R.drawable.ic_ios_body_outline);
            put("ios-body", R.drawable.ic_ios_body);
            put("ios-bolt-outline", R.drawable.ic_ios_bolt_outline);
            put("ios-bolt", R.drawable.ic_ios_bolt);
            put("ios-book-outline", R.drawable.ic_ios_book_outline);
            put("ios-book", R.drawable.ic_ios_book);
            put("ios-bookmarks-outline", R.drawable.ic_ios_bookmarks_outline);
            put("ios-bookmarks", R.drawable.ic_ios_bookmarks);
            put("ios-box-outline", R.drawable.ic_ios_box_outline);
            put("ios-box", R.drawable.ic_ios_box);
            put("ios-briefcase-outline", R.drawable.ic_ios_briefcase_outline);
            put("ios-briefcase", R.drawable.ic_ios_briefcase);
            put("ios-browsers-outline", R.drawable.ic_ios_browsers_outline);
            put("ios-browsers", R.drawable.ic_ios_browsers);
            put("ios-calculator-outline", R.drawable.ic_ios_calculator_outline);
            put("ios-calculator", R.drawable.ic_ios_calculator);
            put("ios-calendar-outline", R.drawable.ic_ios_calendar_outline);
            put("ios-calendar", R.drawable.ic_ios_calendar);
            put("ios-camera-outline", R.drawable.ic_ios_camera_outline);
            put("ios-camera", R.drawable.ic_ios_camera);
            put("ios-cart-outline", R.drawable.ic_ios_cart_outline);
            put("ios-cart", R.drawable.ic_ios_cart);
            put("ios-chatboxes-outline", R.drawable.ic_ios_chatboxes_outline);
            put("ios-chatboxes", R.drawable.ic_ios_chatboxes);
            put("ios-chatbubble-outline", R.drawable.ic_ios_chatbubble_outline);
            put("ios-chatbubble", R.drawable.ic_ios_chatbubble);
            // Three checkmark variants here: '-empty', '-outline' and plain. All three resolve,
            // and each gives a different id.
            put("ios-checkmark-empty", R.drawable.ic_ios_checkmark_empty);
            put("ios-checkmark-outline", R.drawable.ic_ios_checkmark_outline);
            put("ios-checkmark", R.drawable.ic_ios_checkmark);
            put("ios-circle-filled", R.drawable.ic_ios_circle_filled);
            put("ios-circle-outline", R.drawable.ic_ios_circle_outline);
            put("ios-clock-outline", R.drawable.ic_ios_clock_outline);
            put("ios-clock", R.drawable.ic_ios_clock);
            // The close group repeats the '-empty', '-outline' and plain pattern. The same
            // three-way split appears again for help, information, minus, plus and refresh.
            put("ios-close-empty", R.drawable.ic_ios_close_empty);
            put("ios-close-outline", R.drawable.ic_ios_close_outline);
            put("ios-close", R.drawable.ic_ios_close);
            // Cloud upload and download each have an outline and a plain key, alongside plain and
            // outline 'ios-cloud'. That makes six cloud keys in this group.
            put("ios-cloud-download-outline", R.drawable.ic_ios_cloud_download_outline);
            put("ios-cloud-download", R.drawable.ic_ios_cloud_download);
            put("ios-cloud-outline", R.drawable.ic_ios_cloud_outline);
            put("ios-cloud-upload-outline", R.drawable.ic_ios_cloud_upload_outline);
            put("ios-cloud-upload", R.drawable.ic_ios_cloud_upload);
            put("ios-cloud", R.drawable.ic_ios_cloud);
            put("ios-cloudy-night-outline", R.drawable.ic_ios_cloudy_night_outline);
            put("ios-cloudy-night", R.drawable.ic_ios_cloudy_night);
            put("ios-cloudy-outline", R.drawable.ic_ios_cloudy_outline);
            put("ios-cloudy", R.drawable.ic_ios_cloudy);
            put("ios-cog-outline", R.drawable.ic_ios_cog_outline);
            put("ios-cog", R.drawable.ic_ios_cog);
            put("ios-color-filter-outline", R.drawable.ic_ios_color_filter_outline);
            put("ios-color-filter", R.drawable.ic_ios_color_filter);
            put("ios-color-wand-outline", R.drawable.ic_ios_color_wand_outline);
            put("ios-color-wand", R.drawable.ic_ios_color_wand);
            put("ios-compose-outline", R.drawable.ic_ios_compose_outline);
            put("ios-compose", R.drawable.ic_ios_compose);
            put("ios-contact-outline", R.drawable.ic_ios_contact_outline);
            put("ios-contact", R.drawable.ic_ios_contact);
            put("ios-copy-outline", R.drawable.ic_ios_copy_outline);
            put("ios-copy", R.drawable.ic_ios_copy);
            put("ios-crop-strong", R.drawable.ic_ios_crop_strong);
            put("ios-crop", R.drawable.ic_ios_crop);
            put("ios-download-outline", R.drawable.ic_ios_download_outline);
            put("ios-download", R.drawable.ic_ios_download);
            put("ios-drag", R.drawable.ic_ios_drag);
            put("ios-email-outline", R.drawable.ic_ios_email_outline);
            put("ios-email", R.drawable.ic_ios_email);
            put("ios-eye-outline", R.drawable.ic_ios_eye_outline);
            put("ios-eye", R.drawable.ic_ios_eye);
            put("ios-fastforward-outline", R.drawable.ic_ios_fastforward_outline);
            put("ios-fastforward", R.drawable.ic_ios_fastforward);
            put("ios-filing-outline", R.drawable.ic_ios_filing_outline);
            put("ios-filing", R.drawable.ic_ios_filing);
            put("ios-film-outline", R.drawable.ic_ios_film_outline);
            put("ios-film", R.drawable.ic_ios_film);
            put("ios-flag-outline", R.drawable.ic_ios_flag_outline);
            put("ios-flag", R.drawable.ic_ios_flag);
            put("ios-flame-outline", R.drawable.ic_ios_flame_outline);
            put("ios-flame", R.drawable.ic_ios_flame);
            put("ios-flask-outline", R.drawable.ic_ios_flask_outline);
            put("ios-flask", R.drawable.ic_ios_flask);
            put("ios-flower-outline", R.drawable.ic_ios_flower_outline);
            put("ios-flower", R.drawable.ic_ios_flower);
            put("ios-folder-outline", R.drawable.ic_ios_folder_outline);
            put("ios-folder", R.drawable.ic_ios_folder);
            put("ios-football-outline", R.drawable.ic_ios_football_outline);
            put("ios-football", R.drawable.ic_ios_football);
            put("ios-game-controller-a-outline", R.drawable.ic_ios_game_controller_a_outline);
            put("ios-game-controller-a", R.drawable.ic_ios_game_controller_a);
            put("ios-game-controller-b-outline", R.drawable.ic_ios_game_controller_b_outline);
            put("ios-game-controller-b", R.drawable.ic_ios_game_controller_b);
            put("ios-gear-outline", R.drawable.ic_ios_gear_outline);
            put("ios-gear", R.drawable.ic_ios_gear);
            put("ios-glasses-outline", R.drawable.ic_ios_glasses_outline);
            put("ios-glasses", R.drawable.ic_ios_glasses);
            put("ios-grid-view-outline", R.drawable.ic_ios_grid_view_outline);
            put("ios-grid-view", R.drawable.ic_ios_grid_view);
            put("ios-heart-outline", R.drawable.ic_ios_heart_outline);
            put("ios-heart", R.drawable.ic_ios_heart);
            put("ios-help-empty", R.drawable.ic_ios_help_empty);
            put("ios-help-outline", R.drawable.ic_ios_help_outline);
            put("ios-help", R.drawable.ic_ios_help);
            put("ios-home-outline", R.drawable.ic_ios_home_outline);
            put("ios-home", R.drawable.ic_ios_home);
            put("ios-infinite-outline", R.drawable.ic_ios_infinite_outline);
            put("ios-infinite", R.drawable.ic_ios_infinite);
            put("ios-information-empty", R.drawable.ic_ios_information_empty);
            put("ios-information-outline", R.drawable.ic_ios_information_outline);
            put("ios-information", R.drawable.ic_ios_information);
            // Only the outline form of this key is present. 'ios-ionic' on its own has no entry
            // and throws unless a fallback is supplied.
            put("ios-ionic-outline", R.drawable.ic_ios_ionic_outline);
            put("ios-keypad-outline", R.drawable.ic_ios_keypad_outline);
            put("ios-keypad", R.drawable.ic_ios_keypad);
            put("ios-lightbulb-outline", R.drawable.ic_ios_lightbulb_outline);
            put("ios-lightbulb", R.drawable.ic_ios_lightbulb);
            put("ios-list-outline", R.drawable.ic_ios_list_outline);
            put("ios-list", R.drawable.ic_ios_list);
            put("ios-location-outline", R.drawable.ic_ios_location_outline);
            put("ios-location", R.drawable.ic_ios_location);
            put("ios-locked-outline", R.drawable.ic_ios_locked_outline);
            put("ios-locked", R.drawable.ic_ios_locked);
            // '-strong' is another suffix that names a separate drawable. 'ios-loop-strong' and
            // 'ios-loop' are distinct, as are the crop, pulse, search, settings and shuffle pairs
            // with the same suffix.
            put("ios-loop-strong", R.drawable.ic_ios_loop_strong);
            put("ios-loop", R.drawable.ic_ios_loop);
            put("ios-medical-outline", R.drawable.ic_ios_medical_outline);
            put("ios-medical", R.drawable.ic_ios_medical);
            put("ios-medkit-outline", R.drawable.ic_ios_medkit_outline);
            put("ios-medkit", R.drawable.ic_ios_medkit);
            // The mic group has '-off', '-outline' and plain keys but no '-off-outline' key, so
            // that combined spelling throws.
            put("ios-mic-off", R.drawable.ic_ios_mic_off);
            put("ios-mic-outline", R.drawable.ic_ios_mic_outline);
            put("ios-mic", R.drawable.ic_ios_mic);
            put("ios-minus-empty", R.drawable.ic_ios_minus_empty);
            put("ios-minus-outline", R.drawable.ic_ios_minus_outline);
            put("ios-minus", R.drawable.ic_ios_minus);
            put("ios-monitor-outline", R.drawable.ic_ios_monitor_outline);
            put("ios-monitor", R.drawable.ic_ios_monitor);
            put("ios-moon-outline", R.drawable.ic_ios_moon_outline);
            put("ios-moon", R.drawable.ic_ios_moon);
            put("ios-more-outline", R.drawable.ic_ios_more_outline);
            put("ios-more", R.drawable.ic_ios_more);
            // Singular and plural music keys are separate, and neither has an outline form.
            put("ios-musical-note", R.drawable.ic_ios_musical_note);
            put("ios-musical-notes", R.drawable.ic_ios_musical_notes);
            put("ios-navigate-outline", R.drawable.ic_ios_navigate_outline);
            put("ios-navigate", R.drawable.ic_ios_navigate);
            put("ios-nutrition-outline", R.drawable.ic_ios_nutrition_outline);
            put("ios-nutrition", R.drawable.ic_ios_nutrition);
            put("ios-paper-outline", R.drawable.ic_ios_paper_outline);
            put("ios-paper", R.drawable.ic_ios_paper);
            put("ios-paperplane-outline", R.drawable.ic_ios_paperplane_outline);
            put("ios-paperplane", R.drawable.ic_ios_paperplane);
            put("ios-partlysunny-outline", R.drawable.ic_ios_partlysunny_outline);
            put("ios-partlysunny", R.drawable.ic_ios_partlysunny);
            put("ios-pause-outline", R.drawable.ic_ios_pause_outline);
            put("ios-pause", R.drawable.ic_ios_pause);
            put("ios-paw-outline", R.drawable.ic_ios_paw_outline);
            put("ios-paw", R.drawable.ic_ios_paw);
            put("ios-people-outline", R.drawable.ic_ios_people_outline);
            put("ios-people", R.drawable.ic_ios_people);
            put("ios-person-outline", R.drawable.ic_ios_person_outline);
            put("ios-person", R.drawable.ic_ios_person);
            put("ios-personadd-outline", R.drawable.ic_ios_personadd_outline);
            put("ios-personadd", R.drawable.ic_ios_personadd);
            put("ios-photos-outline", R.drawable.ic_ios_photos_outline);
            put("ios-photos", R.drawable.ic_ios_photos);
            put("ios-pie-outline", R.drawable.ic_ios_pie_outline);
            put("ios-pie", R.drawable.ic_ios_pie);
            put("ios-pint-outline", R.drawable.ic_ios_pint_outline);
            put("ios-pint", R.drawable.ic_ios_pint);
            put("ios-play-outline", R.drawable.ic_ios_play_outline);
            put("ios-play", R.drawable.ic_ios_play);
            put("ios-plus-empty", R.drawable.ic_ios_plus_empty);
            put("ios-plus-outline", R.drawable.ic_ios_plus_outline);
            put("ios-plus", R.drawable.ic_ios_plus);
            put("ios-pricetag-outline", R.drawable.ic_ios_pricetag_outline);
            put("ios-pricetag", R.drawable.ic_ios_pricetag);
            put("ios-pricetags-outline", R.drawable.ic_ios_pricetags_outline);
            put("ios-pricetags", R.drawable.ic_ios_pricetags);
            put("ios-printer-outline", R.drawable.ic_ios_printer_outline);
            put("ios-printer", R.drawable.ic_ios_printer);
            put("ios-pulse-strong", R.drawable.ic_ios_pulse_strong);
            put("ios-pulse", R.drawable.ic_ios_pulse);
            put("ios-rainy-outline", R.drawable.ic_ios_rainy_outline);
            put("ios-rainy", R.drawable.ic_ios_rainy);
            put("ios-recording-outline", R.drawable.ic_ios_recording_outline);
            put("ios-recording", R.drawable.ic_ios_recording);
            put("ios-redo-outline", R.drawable.ic_ios_redo_outline);
            put("ios-redo", R.drawable.ic_ios_redo);
            // Refresh has three suffix forms, plus a separate 'ios-reload' key. All four are
            // distinct ids.
            put("ios-refresh-empty", R.drawable.ic_ios_refresh_empty);
            put("ios-refresh-outline", R.drawable.ic_ios_refresh_outline);
            put("ios-refresh", R.drawable.ic_ios_refresh);
            put("ios-reload", R.drawable.ic_ios_reload);
            put("ios-reverse-camera-outline", R.drawable.ic_ios_reverse_camera_outline);
            put("ios-reverse-camera", R.drawable.ic_ios_reverse_camera);
            put("ios-rewind-outline", R.drawable.ic_ios_rewind_outline);
            put("ios-rewind", R.drawable.ic_ios_rewind);
            put("ios-rose-outline", R.drawable.ic_ios_rose_outline);
            put("ios-rose", R.drawable.ic_ios_rose);
            put("ios-search-strong", R.drawable.ic_ios_search_strong);
            put("ios-search", R.drawable.ic_ios_search);
            put("ios-settings-strong", R.drawable.ic_ios_settings_strong);
            put("ios-settings", R.drawable.ic_ios_settings);
            put("ios-shuffle-strong", R.drawable.ic_ios_shuffle_strong);
            put("ios-shuffle", R.drawable.ic_ios_shuffle);
            put("ios-skipbackward-outline", R.drawable.ic_ios_skipbackward_outline);
            put("ios-skipbackward", R.drawable.ic_ios_skipbackward);
            put("ios-skipforward-outline", R.drawable.ic_ios_skipforward_outline);
            put("ios-skipforward", R.drawable.ic_ios_skipforward);
            // 'ios-snowy' has no outline partner, so 'ios-snowy-outline' throws on its own. Passed
            // with 'ios-snowy' as fallback, it resolves to ic_ios_snowy.
            put("ios-snowy", R.drawable.ic_ios_snowy);
            put("ios-speedometer-outline", R.drawable.ic_ios_speedometer_outline);
            put("ios-speedometer", R.drawable.ic_ios_speedometer);
            put("ios-star-half", R.drawable.ic_ios_star_half);
            put("ios-star-outline", R.drawable.ic_ios_star_outline);
            put("ios-star", R.drawable.ic_ios_star);
            put("ios-stopwatch-outline", R.drawable.ic_ios_stopwatch_outline);
            put("ios-stopwatch", R.drawable.ic_ios_stopwatch);
            put("ios-sunny-outline", R.drawable.ic_ios_sunny_outline);
            put("ios-sunny", R.drawable.ic_ios_sunny);
            put("ios-telephone-outline", R.drawable.ic_ios_telephone_outline);
            put("ios-telephone", R.drawable.ic_ios_telephone);
            put("ios-tennisball-outline", R.drawable.ic_ios_tennisball_outline);
            put("ios-tennisball", R.drawable.ic_ios_tennisball);
            put("ios-thunderstorm-outline", R.drawable.ic_ios_thunderstorm_outline);
            put("ios-thunderstorm", R.drawable.ic_ios_thunderstorm);
            put("ios-time-outline", R.drawable.ic_ios_time_outline);
            put("ios-time", R.drawable.ic_ios_time);
            put("ios-timer-outline", R.drawable.ic_ios_timer_outline);
            put("ios-timer", R.drawable.ic_ios_timer);
            put("ios-toggle-outline", R.drawable.ic_ios_toggle_outline);
            put("ios-toggle", R.drawable.ic_ios_toggle);
            put("ios-trash-outline", R.drawable.ic_ios_trash_outline);
            put("ios-trash", R.drawable.ic_ios_trash);
            put("ios-undo-outline", R.drawable.ic_ios_undo_outline);
            put("ios-undo", R.drawable.ic_ios_undo);
            put("ios-unlocked-outline", R.drawable.ic_ios_unlocked_outline);
            put("ios-unlocked", R.drawable.ic_ios_unlocked);
            put("ios-upload-outline", R.drawable.ic_ios_upload_outline);
            put("ios-upload", R.drawable.ic_ios_upload);
            put("ios-videocam-outline", R.drawable.ic_ios_videocam_outline);
            put("ios-videocam", R.drawable.ic_ios_videocam);
            // The volume keys in this group are only high and low, with no outline forms.
            put("ios-volume-high", R.drawable.ic_ios_volume_high);
            put("ios-volume-low", R.drawable.ic_ios_volume_low);
            put("ios-wineglass-outline", R.drawable.ic_ios_wineglass_outline);
            put("ios-wineglass", R.drawable.ic_ios_wineglass);
            put("ios-world-outline", R.drawable.ic_ios_world_outline);
            put("ios-world", R.drawable.ic_ios_world);
            put("ipad", R.drawable.ic_ipad);
            put("iphone", R.drawable.ic_iphone);
            put("ipod", R.drawable.ic_ipod);
            put("jet", R.drawable.ic_jet);
            put("key", R.drawable.ic_key);
            put("knife", R.drawable.ic_knife);
            put("laptop", R.drawable.ic_laptop);
            put("leaf", R.drawable.ic_leaf);
            put("levels", R.drawable.ic_levels);
            put("lightbulb", R.drawable.ic_lightbulb);
            put("link", R.drawable.ic_link);
            // Four lettered load variants, 'load-a' to 'load-d'. Each is a full key, and there is
            // no plain 'load'.
            put("load-a", R.drawable.ic_load_a);
            put("load-b", R.drawable.ic_load_b);
            put("load-c", R.drawable.ic_load_c);
            put("load-d", R.drawable.ic_load_d);
            put("location", R.drawable.ic_location);
            put("lock-combination", R.drawable.ic_lock_combination);
            // 'locked' here and 'unlocked' further down are separate entries. 'lock-combination'
            // is a third, unrelated key.
            put("locked", R.drawable.ic_locked);
            put("log-in", R.drawable.ic_log_in);
            put("log-out", R.drawable.ic_log_out);
            put("loop", R.drawable.ic_loop);
            put("magnet", R.drawable.ic_magnet);
            put("male", R.drawable.ic_male);
            put("man", R.drawable.ic_man);
            put("map", R.drawable.ic_map);
            put("medkit", R.drawable.ic_medkit);
            put("merge", R.drawable.ic_merge);
            put("mic-a", R.drawable.ic_mic_a);
            put("mic-b", R.drawable.ic_mic_b);
            put("mic-c", R.drawable.ic_mic_c);
            put("minus-circled", R.drawable.ic_minus_circled);
            put("minus-round", R.drawable.ic_minus_round);
            put("minus", R.drawable.ic_minus);
            put("model-s", R.drawable.ic_model_s);
            put("monitor", R.drawable.ic_monitor);
            put("more", R.drawable.ic_more);
            put("mouse", R.drawable.ic_mouse);
            put("music-note", R.drawable.ic_music_note);
            put("navicon-round", R.drawable.ic_navicon_round);
            put("navicon", R.drawable.ic_navicon);
            put("navigate", R.drawable.ic_navigate);
            put("network", R.drawable.ic_network);
            put("no-smoking", R.drawable.ic_no_smoking);
            put("nuclear", R.drawable.ic_nuclear);
            put("outlet", R.drawable.ic_outlet);
            put("paintbrush", R.drawable.ic_paintbrush);
            put("paintbucket", R.drawable.ic_paintbucket);
            put("paper-airplane", R.drawable.ic_paper_airplane);
            put("paperclip", R.drawable.ic_paperclip);
            put("pause", R.drawable.ic_pause);
            put("person-add", R.drawable.ic_person_add);
            put("person-stalker", R.drawable.ic_person_stalker);
            put("person", R.drawable.ic_person);
            put("pie-graph", R.drawable.ic_pie_graph);
            put("pin", R.drawable.ic_pin);
            put("pinpoint", R.drawable.ic_pinpoint);
            put("pizza", R.drawable.ic_pizza);
            put("plane", R.drawable.ic_plane);
            put("planet", R.drawable.ic_planet);
            put("play", R.drawable.ic_play);
            put("playstation", R.drawable.ic_playstation);
            put("plus-circled", R.drawable.ic_plus_circled);
            put("plus-round", R.drawable.ic_plus_round);
            put("plus", R.drawable.ic_plus);
            put("podium", R.drawable.ic_podium);
            put("pound", R.drawable.ic_pound);
            put("power", R.drawable.ic_power);
            put("pricetag", R.drawable.ic_pricetag);
            put("pricetags", R.drawable.ic_pricetags);
            put("printer", R.drawable.ic_printer);
            put("pull-request", R.drawable.ic_pull_request);
            put("qr-scanner", R.drawable.ic_qr_scanner);
            put("quote", R.drawable.ic_quote);
            put("radio-waves", R.drawable.ic_radio_waves);
            put("record", R.drawable.ic_record);
            put("refresh", R.drawable.ic_refresh);
            put("reply-all", R.drawable.ic_reply_all);
            put("reply", R.drawable.ic_reply);
            put("ribbon-a", R.drawable.ic_ribbon_a);
            put("ribbon-b", R.drawable.ic_ribbon_b);
            put("sad-outline", R.drawable.ic_sad_outline);
            put("sad", R.drawable.ic_sad);
            put("scissors", R.drawable.ic_scissors);
            put("search", R.drawable.ic_search);
            put("settings", R.drawable.ic_settings);
            put("share", R.drawable.ic_share);
            put("shuffle", R.drawable.ic_shuffle);
            put("skip-backward", R.drawable.ic_skip_backward);
            put("skip-forward", R.drawable.ic_skip_forward);
            // Most 'social-' keys also come in plain and '-outline' pairs. Several exist only in
            // plain form, such as 'social-markdown' and 'social-python', so an '-outline' lookup
            // for them throws unless a fallback is given.
            put("social-android-outline", R.drawable.ic_social_android_outline);
            put("social-android", R.drawable.ic_social_android);
            put("social-angular-outline", R.drawable.ic_social_angular_outline);
            put("social-angular", R.drawable.ic_social_angular);
            put("social-apple-outline", R.drawable.ic_social_apple_outline);
            put("social-apple", R.drawable.ic_social_apple);
            put("social-bitcoin-outline", R.drawable.ic_social_bitcoin_outline);
            put("social-bitcoin", R.drawable.ic_social_bitcoin);
            put("social-buffer-outline", R.drawable.ic_social_buffer_outline);
            put("social-buffer", R.drawable.ic_social_buffer);
            put("social-chrome-outline", R.drawable.ic_social_chrome_outline);
            put("social-chrome", R.drawable.ic_social_chrome);
            put("social-codepen-outline", R.drawable.ic_social_codepen_outline);
            put("social-codepen", R.drawable.ic_social_codepen);
            put("social-css3-outline", R.drawable.ic_social_css3_outline);
            put("social-css3", R.drawable.ic_social_css3);
            put("social-designernews-outline", R.drawable.ic_social_designernews_outline);
            put("social-designernews", R.drawable.ic_social_designernews);
            put("social-dribbble-outline", R.drawable.ic_social_dribbble_outline);
            put("social-dribbble", R.drawable.ic_social_dribbble);
            put("social-dropbox-outline", R.drawable.ic_social_dropbox_outline);
            put("social-dropbox", R.drawable.ic_social_dropbox);
            put("social-euro-outline", R.drawable.ic_social_euro_outline);
            put("social-euro", R.drawable.ic_social_euro);
            put("social-facebook-outline", R.drawable.ic_social_facebook_outline);
            put("social-facebook", R.drawable.ic_social_facebook);
            put("social-foursquare-outline", R.drawable.ic_social_foursquare_outline);
            put("social-foursquare", R.drawable.ic_social_foursquare);
            put("social-freebsd-devil", R.drawable.ic_social_freebsd_devil);
            put("social-github-outline", R.drawable.ic_social_github_outline);
            put("social-github", R.drawable.ic_social_github);
            put("social-google-outline", R.drawable.ic_social_google_outline);
            put("social-google", R.drawable.ic_social_google);
            put("social-googleplus-outline", R.drawable.ic_social_googleplus_outline);
            put("social-googleplus", R.drawable.ic_social_googleplus);
            put("social-hackernews-outline", R.drawable.ic_social_hackernews_outline);
            put("social-hackernews", R.drawable.ic_social_hackernews);
            put("social-html5-outline", R.drawable.ic_social_html5_outline);
            put("social-html5", R.drawable.ic_social_html5);
            put("social-instagram-outline", R.drawable.ic_social_instagram_outline);
            put("social-instagram", R.drawable.ic_social_instagram);
            put("social-javascript-outline", R.drawable.ic_social_javascript_outline);
            put("social-javascript", R.drawable.ic_social_javascript);
            put("social-linkedin-outline", R.drawable.ic_social_linkedin_outline);
            put("social-linkedin", R.drawable.ic_social_linkedin);
            put("social-markdown", R.drawable.ic_social_markdown);
            put("social-nodejs", R.drawable.ic_social_nodejs);
            put("social-octocat", R.drawable.ic_social_octocat);
            put("social-pinterest-outline", R.drawable.ic_social_pinterest_outline);
            put("social-pinterest", R.drawable.ic_social_pinterest);
            put("social-python", R.drawable.ic_social_python);
            put("social-reddit-outline", R.drawable.ic_social_reddit_outline);
            put("social-reddit", R.drawable.ic_social_reddit);
            put("social-rss-outline", R.drawable.ic_social_rss_outline);
            put("social-rss", R.drawable.ic_social_rss);
            put("social-sass", R.drawable.ic_social_sass);
            put("social-skype-outline", R.drawable.ic_social_skype_outline);
            put("social-skype", R.drawable.ic_social_skype);
            put("social-snapchat-outline", R.drawable.ic_social_snapchat_outline);
            put("social-snapchat", R.drawable.ic_social_snapchat);
            put("social-tumblr-outline", R.drawable.ic_social_tumblr_outline);
            put("social-tumblr", R.drawable.ic_social_tumblr);
            put("social-tux", R.drawable.ic_social_tux);
            put("social-twitch-outline", R.drawable.ic_social_twitch_outline);
            put("social-twitch", R.drawable.ic_social_twitch);
            put("social-twitter-outline", R.drawable.ic_social_twitter_outline);
            put("social-twitter", R.drawable.ic_social_twitter);
            put("social-usd-outline", R.drawable.ic_social_usd_outline);
            put("social-usd", R.drawable.ic_social_usd);
            put("social-vimeo-outline", R.drawable.ic_social_vimeo_outline);
            put("social-vimeo", R.drawable.ic_social_vimeo);
            put("social-whatsapp-outline", R.drawable.ic_social_whatsapp_outline);
            put("social-whatsapp", R.drawable.ic_social_whatsapp);
            put("social-windows-outline", R.drawable.ic_social_windows_outline);
            put("social-windows", R.drawable.ic_social_windows);
            put("social-wordpress-outline", R.drawable.ic_social_wordpress_outline);
            put("social-wordpress", R.drawable.ic_social_wordpress);
            put("social-yahoo-outline", R.drawable.ic_social_yahoo_outline);
            put("social-yahoo", R.drawable.ic_social_yahoo);
            put("social-yen-outline", R.drawable.ic_social_yen_outline);
            put("social-yen", R.drawable.ic_social_yen);
            put("social-youtube-outline", R.drawable.ic_social_youtube_outline);
            put("social-youtube", R.drawable.ic_social_youtube);
            put("soup-can-outline", R.drawable.ic_soup_can_outline);
            put("soup-can", R.drawable.ic_soup_can);
            put("speakerphone", R.drawable.ic_speakerphone);
            put("speedometer", R.drawable.ic_speedometer);
            put("spoon", R.drawable.ic_spoon);
            put("star", R.drawable.ic_star);
            put("stats-bars", R.drawable.ic_stats_bars);
            put("steam", R.drawable.ic_steam);
            put("stop", R.drawable.ic_stop);
            put("thermometer", R.drawable.ic_thermometer);
            put("thumbsdown", R.drawable.ic_thumbsdown);
            put("thumbsup", R.drawable.ic_thumbsup);
            // 'toggle-filled' and 'toggle' are independent. A two-state control needs both keys
            // present.
            put("toggle-filled", R.drawable.ic_toggle_filled);
            put("toggle", R.drawable.ic_toggle);
            put("transgender", R.drawable.ic_transgender);
            put("trash-a", R.drawable.ic_trash_a);
            put("trash-b", R.drawable.ic_trash_b);
            put("trophy", R.drawable.ic_trophy);
            put("tshirt-outline", R.drawable.ic_tshirt_outline);
            put("tshirt", R.drawable.ic_tshirt);
            put("umbrella", R.drawable.ic_umbrella);
            put("university", R.drawable.ic_university);
            put("unlocked", R.drawable.ic_unlocked);
            put("upload", R.drawable.ic_upload);
            put("usb", R.drawable.ic_usb);
            put("videocamera", R.drawable.ic_videocamera);
            // The unprefixed volume keys are high, low, medium and mute. 'volume-medium' exists,
            // but 'android-volume-medium' does not, so prefixes cannot be swapped freely.
            put("volume-high", R.drawable.ic_volume_high);
            put("volume-low", R.drawable.ic_volume_low);
            put("volume-medium", R.drawable.ic_volume_medium);
            put("volume-mute", R.drawable.ic_volume_mute);
            put("wand", R.drawable.ic_wand);
            put("waterdrop", R.drawable.ic_waterdrop);
            put("wifi", R.drawable.ic_wifi);
            put("wineglass", R.drawable.ic_wineglass);
            put("woman", R.drawable.ic_woman);
            put("wrench", R.drawable.ic_wrench);
            put("xbox  ", R.drawable.ic_xbox);
            // Alias for the folder drawable: it reuses the folderIcon local, so 'ic-folder' and
            // 'folder' both resolve to ic_folder. It is the one key here that already begins with
            // 'ic', and it does not follow the hyphen-to-underscore spelling rule used by the
            // entries above.
            put("ic-folder", folderIcon);
        }
    };

    /**
     * Strict single-key lookup: an exact, case-sensitive match against the map, with the stored
     * Integer auto-unboxed to int. For example, 'android-bus' yields the value of
     * R.drawable.ic_android_bus, while 'Android-Bus' or 'bus' throws Resources.NotFoundException
     * with the requested name as its message. A null name is looked up like any other key, and
     * since no entry has a null key it throws too. The method never returns a sentinel id such as
     * 0.
     */
    public static int resourceByName(String drawable) {
        // containsKey is checked first so that get never returns null here. Unboxing a null
        // Integer would raise NullPointerException instead of the NotFoundException that the
        // fallback overload catches.
        if (map.containsKey(drawable)) {
            return map.get(drawable);
        } else {
            // An unchecked Android exception lets the two-argument overload catch a miss and
            // retry. Its message is the key that was requested, so the error that reaches a caller
            // names the key that actually failed.
            throw new Resources.NotFoundException(drawable);
        }
    }

    /**
     * Resolves name, with one optional fallback key, to an id, then loads the Drawable from the
     * given context. Resolution happens before loading, so an unknown key fails with
     * NotFoundException before the context is used. Example: name 'ios-snowy-outline' with
     * fallbackName 'ios-snowy' finds no entry for the first key, then loads ic_ios_snowy.
     */
    public static Drawable drawableByName(Context context, String name, String fallbackName) {
        // If both keys miss, the exception from the fallback lookup propagates from here and names
        // fallbackName. With a null fallback, the original miss on name propagates instead.
        int id = resourceByName(name, fallbackName);
        // From API 21 the load goes through ContextCompat.getDrawable, which applies the context's
        // theme when inflating. Earlier levels use Resources.getDrawable(int), which applies no
        // theme. Both paths build the Drawable from the id resolved above and dereference the
        // context to do so.
        return Build.VERSION.SDK_INT >= 21 ? ContextCompat.getDrawable(context, id) : context.getResources().getDrawable(id);
    }

    /**
     * Strict form: passing null as fallbackName makes the two-argument lookup rethrow the first
     * miss. An unknown name therefore surfaces as NotFoundException naming that name.
     */
    public static Drawable drawableByName(Context context, String name) {
        return drawableByName(context, name, null);
    }

    /**
     * Tries name first and, only on a miss, tries fallbackName once. The fallback gets no further
     * fallback of its own, so the chain has at most two steps. Example: ('bus', 'android-bus')
     * misses on 'bus' and returns ic_android_bus. ('bus', 'train') misses twice and throws with
     * message 'train', because the second lookup's exception escapes the catch block uncaught.
     */
    public static int resourceByName(String name, String fallbackName) {
        // Only Resources.NotFoundException is caught, so any other exception passes straight
        // through. A hit on name returns at once and fallbackName is never examined, even if it
        // names no entry.
        try {
            return resourceByName(name);
        } catch (Resources.NotFoundException e) {
            // A null fallback means strict lookup: the original exception e is rethrown unchanged,
            // so its message still names the primary key. Without this check, resourceByName(null)
            // would be called and would throw for a null key instead, hiding which name failed.
            if (fallbackName != null)
                return resourceByName(fallbackName);
            else
                throw e;
        }
    }
}
