/*
 * Binds the talk screen's views into the activity's fields by resource id, casting each one to the
 * field's widget type, and adds click listeners that forward to the activity's methods. Every
 * lookup is required: the first id the finder cannot find throws IllegalStateException naming the
 * field, and any fields bound before it stay set. So inject needs a source whose view tree already
 * holds the layout. reset undoes only the field assignments.
 */
package zj.health.patient.activitys.news;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class NewsInstantMessagingTalkActivity$$ViewInjector {
  /**
   * Assigns 22 view fields in turn and sets seven click listeners. Five are on views that also
   * have fields (send, add_tool, add_video, send_picture, send_crama), and two are on views looked
   * up only as listener sources (close_img and header_left_small). Each listener captures target,
   * so a click calls that activity instance's method.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity target, Object source) {
    View view;

    // send_picture_layout and layout_send are stored as plain View with no cast, so any view type
    // under those ids is accepted.
    view = finder.findById(source, R.id.send_picture_layout);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427438' for field 'send_picture_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_picture_layout = view;
    
    
    view = finder.findById(source, R.id.sex);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427425' for field 'sex' was not found. If this view is optional add '@Optional' annotation.");
    }
    // If the view under this id is of a different class than the field expects, this cast throws
    // ClassCastException rather than IllegalStateException; the same holds for every cast below.
    target.sex = (android.widget.TextView) view;
    
    
    // The talk_send id feeds both the send field and the send() handler; the field name and the
    // resource id differ, so a rename on either side must keep this lookup and the activity field
    // in step.
    view = finder.findById(source, R.id.talk_send);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427570' for field 'send' and method 'send' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send = (android.widget.Button) view;
    // The listener is set after the field is assigned; pressing this button runs target.send(),
    // which submits the pending text and picture.
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View view) {
            target.send();
          }
        });
    
    view = finder.findById(source, R.id.layout_media);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427427' for field 'layout_media' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout_media = (android.widget.RelativeLayout) view;
    
    
    view = finder.findById(source, R.id.add_tool);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427571' for field 'add_tool' and method 'add_tool' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.add_tool = (android.widget.Button) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View view) {
            target.add_tool();
          }
        });
    
    view = finder.findById(source, R.id.age);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427426' for field 'age' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.age = (android.widget.TextView) view;
    
    
    // mvVolume is the microphone level image that the activity swaps as the amplitude changes
    // during recording.
    view = finder.findById(source, R.id.mvVolume);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427562' for field 'mvVolume' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mvVolume = (android.widget.ImageView) view;
    
    
    // The talk_edit id is bound to the field input, the text box the activity watches to show or
    // hide the send button.
    view = finder.findById(source, R.id.talk_edit);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427569' for field 'input' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.input = (android.widget.EditText) view;
    
    
    // talk_button gets no click listener here; the activity attaches its own touch listener for
    // push-to-talk recording.
    view = finder.findById(source, R.id.talk_button);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427568' for field 'talk_button' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.talk_button = (android.widget.Button) view;
    
    
    view = finder.findById(source, R.id.layout_send);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427428' for field 'layout_send' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout_send = view;
    
    
    view = finder.findById(source, R.id.photo_img);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427765' for field 'photo_img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photo_img = (android.widget.ImageView) view;
    
    
    // add_video's handler toggles between the text box and the voice button.
    view = finder.findById(source, R.id.add_video);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427567' for field 'add_video' and method 'add_video' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.add_video = (android.widget.Button) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View view) {
            target.add_video();
          }
        });
    
    view = finder.findById(source, R.id.send_tool);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427572' for field 'send_tool' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_tool = (android.widget.LinearLayout) view;
    
    
    view = finder.findById(source, R.id.cancel_image);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427563' for field 'cancel_image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancel_image = (android.widget.ImageView) view;
    
    
    // recode_progress and recode_layout are switched by the activity when a recording starts: the
    // progress bar is hidden and the recording panel shown.
    view = finder.findById(source, R.id.recode_progress);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427560' for field 'recode_progress' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recode_progress = (android.widget.ProgressBar) view;
    
    
    view = finder.findById(source, R.id.short_image);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427564' for field 'short_image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.short_image = (android.widget.ImageView) view;
    
    
    view = finder.findById(source, R.id.recode_layout);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427561' for field 'recode_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recode_layout = (android.widget.LinearLayout) view;
    
    
    // name, sex and age are filled from the question's header data when the first page loads.
    view = finder.findById(source, R.id.name);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427403' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
    
    
    view = finder.findById(source, R.id.send_picture);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427574' for field 'send_picture' and method 'send_picture' was not found. If this view is optional add '@Optional' annotation.");
    }
    // send_picture's handler opens the photo source dialog.
    target.send_picture = (android.widget.ImageButton) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View view) {
            target.send_picture();
          }
        });
    
    // The list_view id is bound to listview, which shows the conversation rows.
    view = finder.findById(source, R.id.list_view);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (android.widget.ListView) view;
    
    
    // send_crama is an ImageButton whose handler starts the camera directly, without the photo
    // dialog.
    view = finder.findById(source, R.id.send_crama);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427573' for field 'send_crama' and method 'send_crama' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_crama = (android.widget.ImageButton) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(android.view.View view) {
            target.send_crama();
          }
        });
    
    // recode_tip is the last field bound; the two lookups after it only attach listeners.
    view = finder.findById(source, R.id.recode_tip);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427565' for field 'recode_tip' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recode_tip = (android.widget.TextView) view;
    
    // close_img has no field, so reset has nothing to clear for it; its listener calls
    // del_picture, which removes the pending picture.
    view = finder.findById(source, R.id.close_img);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427767' for method 'del_picture' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.del_picture();
        }
      });
    // header_left_small calls back(), which either finishes the activity or asks for confirmation,
    // depending on the from extra.
    view = finder.findById(source, R.id.header_left_small);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427339' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.back();
        }
      });
  }

  /**
   * Nulls the same 22 fields that inject assigns. The click listeners stay on their views and keep
   * referring to target, since only the field references are cleared.
   */
  public static void reset(zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity target) {
    target.send_picture_layout = null;
    target.sex = null;
    target.send = null;
    target.layout_media = null;
    target.add_tool = null;
    target.age = null;
    target.mvVolume = null;
    target.input = null;
    target.talk_button = null;
    target.layout_send = null;
    target.photo_img = null;
    target.add_video = null;
    target.send_tool = null;
    target.cancel_image = null;
    target.recode_progress = null;
    target.short_image = null;
    target.recode_layout = null;
    target.name = null;
    target.send_picture = null;
    target.listview = null;
    target.send_crama = null;
    target.recode_tip = null;
  }
}
