/*
 * Binds a list of MoreApp entries to RecyclerView rows, each inflated from one horizontal item
 * layout and showing an icon loaded from the app's image URL and the app's name in a fixed text
 * color. Item width and side padding are kept in fields and applied on every bind, so rows bound
 * before a setter call keep the old values until they are bound again. Each bind attaches a fresh
 * MoreAppClickListener that reads the adapter's listener only when clicked. ViewHolder caches the
 * row's four views and exposes them through static getters.
 */
package app.moreapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.moreapp.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.sizing.listener.ItemClickListener;
import common.util.AppUtils;

import com.bazooka.networklibs.core.model.MoreApp;

import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  private List<MoreApp> apps;

  /**
   * Stays 0 until setItemWidth is called; each bind writes it to the container width and to both
   * icon dimensions, so the icon is a square of this side.
   */
  private int itemWidth = 0;
  /**
   * Applied to the root layout's left and right only; top and bottom padding are always set to 0.
   */
  private int padding = 0;
  private int textColor = Color.WHITE;
  private ItemClickListener listener;

  /**
   * The list is kept by reference, so getItemCount and binding follow later changes to it.
   */
  public MoreAppAdapter(Context context, List<MoreApp> apps, int textColor) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.apps = apps;
    this.textColor = textColor;
  }

  /**
   * The click listener reads the adapter's listener through this at click time, so a listener set
   * or replaced after binding still receives clicks from rows already bound.
   */
  public static ItemClickListener getListener(MoreAppAdapter adapter) {
    return adapter.listener;
  }

  public void setPadding(int padding) {
    this.padding = padding;
  }

  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ViewHolder.getRootLayout(holder).setPadding(padding, 0, padding, 0);
    ViewHolder.getContainerLayout(holder).getLayoutParams().width = itemWidth;
    ViewHolder.getIconView(holder).getLayoutParams().width = itemWidth;
    ViewHolder.getIconView(holder).getLayoutParams().height = itemWidth;

    // The app is looked up by the holder's adapter position. That same object is captured by the
    // click listener, so a click reports the item bound here.
    MoreApp app = apps.get(holder.getAdapterPosition());
    ViewHolder.getRootLayout(holder).setOnClickListener(new MoreAppClickListener(this, holder, app));
    AppUtils.loadImage(context, ViewHolder.getIconView(holder), app.getUrlImage(),
        DrawableRes.raltavan_icon_default, DrawableRes.raltavan_icon_default);

	  ViewHolder.getNameView(holder).setText(app.getName());
	  ViewHolder.getNameView(holder).setTextColor(textColor);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The parent is passed so the row gets its layout params, and attachToRoot is false because
    // RecyclerView adds the view itself.
    return new ViewHolder(inflater.inflate(LayoutRes.item_more_app_horizontal, parent, false));
  }

  @Override
  public int getItemCount() {
    return apps.size();
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * All four views are found once per inflated row in the constructor and reused on every bind of
   * that holder.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout rootLayout;
    private LinearLayout containerLayout;
    private ImageView iconView;
    private TextView nameView;

    public ViewHolder(View itemView) {
      super(itemView);
      rootLayout = itemView.findViewById(IdRes.frame_root_horizontal_app);
      containerLayout = itemView.findViewById(IdRes.container_item_more_app);
      iconView = itemView.findViewById(IdRes.image_app_icon);
      nameView = itemView.findViewById(IdRes.text_app_name);
    }

    public static FrameLayout getRootLayout(ViewHolder holder) {
      return holder.rootLayout;
    }

    public static LinearLayout getContainerLayout(ViewHolder holder) {
      return holder.containerLayout;
    }

    public static ImageView getIconView(ViewHolder holder) {
      return holder.iconView;
    }

	  public static TextView getNameView(ViewHolder holder) {
		  return holder.nameView;
	  }
  }
}
