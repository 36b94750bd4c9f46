/*
 * Connects a NestedList of RoutineFolder items to RoutinesActivity. Rows show a name, a type-based
 * icon and an error or info marker taken from the matching Routine. Clicks either show the
 * routine's error or descend into children, and entering a level updates the action bar subtitle
 * and the menu. getChildren doubles as the trigger for running a routine, so a click on a ROUTINE
 * item reaches gotoRoutineRunner through it.
 */
package net.torlania.mobility.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import net.torlania.mobility.Icons;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.resources.v1_8.models.RoutineFolder;
import net.torlania.mobility.plugins.ModalPlugin;
import net.torlania.mobility.views.NestedList;

public class RoutineFolderAdapter extends NestedList.Adapter<RoutineFolder> {
  private RoutinesActivity routinesActivity;

  private final ModalPlugin modalPlugin;

  public RoutineFolderAdapter(RoutinesActivity routinesActivity, ModalPlugin modalPlugin) {
    this.routinesActivity = routinesActivity;
    this.modalPlugin = modalPlugin;
  }

  @Override
  public void onItemClick(NestedList<RoutineFolder> nestedList, RoutineFolder item) {
    // A routine with a logic error is stopped here. Its error is shown and nothing else happens,
    // not even the routine-runner call inside getChildren.
    Routine rt = routinesActivity.getRoutine(item);

    if (rt != null && rt.getHasLogicError()) {
      modalPlugin.simple("Routine error", rt.getError());
    } else {
      List<RoutineFolder> children = getChildren(item);
      // Descends only when there are children; a null or empty list leaves the list where it is.
      if (children != null && !children.isEmpty()) {
        nestedList.down(item);
      }
    }
  }

  @Override
  public void onItemEnter(RoutineFolder item) {
    if (item != null) {
      routinesActivity.setLastRoutineFolder(item);
      routinesActivity.getSupportActionBar().setSubtitle(item.getName());
    } else {
      // With a null item the subtitle falls back to the last routine's prompt, and it is left
      // unchanged when there is none.
      if (routinesActivity.getLastRoutine() != null) {
        routinesActivity.getSupportActionBar().setSubtitle(routinesActivity.getLastRoutine().getPrompt());
      }
    }
    routinesActivity.supportInvalidateOptionsMenu();
  }

  @Override
  public List<RoutineFolder> getChildren(RoutineFolder item) {
    // Side effect on every call for a ROUTINE item: the activity is sent to the routine runner
    // before the children are returned.
    if ("ROUTINE".equals(item.getType()))
      routinesActivity.gotoRoutineRunner(item);
    return item.getChildren();
  }

  @Override
  public int getItemLayout() {
    return R.layout.list_item;
  }

  @Override
  public void populateView(View itemView, RoutineFolder item) {
    TextView text = itemView.findViewById(R.id.main_text);
    text.setText(item.getName());

    Routine rt = routinesActivity.getRoutine(item);

    boolean hasError = false;
    boolean hasInfo  = false;

    if (rt != null) {
      hasError = rt.getHasLogicError();
      hasInfo  = (rt.getInfo() != null);
    }

    ImageView rightIcon = itemView.findViewById(R.id.right_icon);
    MaterialCardView cardView = itemView.findViewById(R.id.card_view);

    // Error takes precedence over info, so an errored routine that also has info still shows the
    // red card and the error dialog.
    if (hasError) {
      cardView.setBackgroundColor(routinesActivity.getResources().getColor(R.color.red_600));
      rightIcon.setVisibility(View.VISIBLE);
      rightIcon.setOnClickListener(v -> modalPlugin.simple("Routine error", rt.getError()));
    } else {
      cardView.setBackgroundColor(routinesActivity.getResources().getColor(R.color.card_color));
      if (hasInfo) {
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            modalPlugin.simple("Routine Info", rt.getInfo());
          }
        });
      } else {
        rightIcon.setVisibility(View.GONE);
        // The listener is cleared along with hiding, so a handler set by an earlier bind of this
        // view does not stay attached.
        rightIcon.setOnClickListener(null);
      }
    }

    ImageView leftIcon = itemView.findViewById(R.id.left_icon);
    leftIcon.setImageDrawable(Icons.drawableByName(
        routinesActivity,
        item.getIcon(),
        item.getType().equals("FOLDER") ? "ic-folder" : "ios-paper-outline"
    ));
  }
}
