/*
 * Maps layout resource ids and layout tag strings to their view binding classes, and
 * binding-variable ids to their names. getDataBinder takes a root view and a layout id and hands
 * both to the static bind method of that layout's binding class. getLayoutId turns a tag of the
 * form "layout/<name>_0" back into the layout id, so a caller can read a view's tag and pass the
 * result to getDataBinder. convertBrIdToString reads a fixed name table kept in a nested class. No
 * instance state is kept, so the methods may be called in any order.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  
  public DataBinderMapper() {
  }
  
  /**
   * Each case passes the view and the component straight to that layout's bind method. The view
   * must be the root inflated from the same layout, because only the id decides which binding
   * class is used.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
                  case com.wellator.xsocks.R.layout.activity_account:
          return com.wellator.xsocks.databinding.ActivityAccountBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_ad:
          return com.wellator.xsocks.databinding.ActivityAdBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_buy:
          return com.wellator.xsocks.databinding.ActivityBuyBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_forget:
          return com.wellator.xsocks.databinding.ActivityForgetBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_help:
          return com.wellator.xsocks.databinding.ActivityHelpBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_login:
          return com.wellator.xsocks.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_mains:
          return com.wellator.xsocks.databinding.ActivityMainsBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_register:
          return com.wellator.xsocks.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_server:
          return com.wellator.xsocks.databinding.ActivityServerBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.activity_test:
          return com.wellator.xsocks.databinding.ActivityTestBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.content_main:
          return com.wellator.xsocks.databinding.ContentMainBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.item_buy:
          return com.wellator.xsocks.databinding.ItemBuyBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.item_load_more:
          return com.wellator.xsocks.databinding.ItemLoadMoreBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.item_nav_head:
          return com.wellator.xsocks.databinding.ItemNavHeadBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.item_server:
          return com.wellator.xsocks.databinding.ItemServerBinding.bind(view, bindingComponent);
                  case com.wellator.xsocks.R.layout.top_bar:
          return com.wellator.xsocks.databinding.TopBarBinding.bind(view, bindingComponent);
              }
    // A layout id with no case falls through to null instead of throwing, and callers must check
    // for it.
    return null;
  }
  /**
   * Returns null for every layout id and view array, so layouts with several root views get no
   * binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * A null tag returns 0 at once, because calling hashCode on it would throw.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the tag's hashCode narrows the tag to one candidate per case. The equals test
    // inside each case then confirms the exact string, so two strings that share a hash cannot be
    // confused.
    final int code = tag.hashCode();
    switch(code) {
                  // For example, "layout/activity_ad_0" lands in this case, passes equals and
                  // yields R.layout.activity_ad. Any other string with the same hash fails equals
                  // and breaks out to the final return of 0.
                  case -1854660577: {
            if(tag.equals("layout/activity_ad_0")) {
                      return com.wellator.xsocks.R.layout.activity_ad;
                  }
            break;
                  }
                  case -1658446580: {
            if(tag.equals("layout/activity_buy_0")) {
                      return com.wellator.xsocks.R.layout.activity_buy;
                  }
            break;
                  }
                  case -454842253: {
            if(tag.equals("layout/activity_account_0")) {
                      return com.wellator.xsocks.R.layout.activity_account;
                  }
            break;
                  }
                  case -318362135: {
            if(tag.equals("layout/activity_forget_0")) {
                      return com.wellator.xsocks.R.layout.activity_forget;
                  }
            break;
                  }
                  case -237232145: {
            if(tag.equals("layout/activity_login_0")) {
                      return com.wellator.xsocks.R.layout.activity_login;
                  }
            break;
                  }
                  case 251464224: {
            if(tag.equals("layout/activity_mains_0")) {
                      return com.wellator.xsocks.R.layout.activity_mains;
                  }
            break;
                  }
                  case 284392701: {
            if(tag.equals("layout/activity_help_0")) {
                      return com.wellator.xsocks.R.layout.activity_help;
                  }
            break;
                  }
                  case 592084415: {
            if(tag.equals("layout/activity_server_0")) {
                      return com.wellator.xsocks.R.layout.activity_server;
                  }
            break;
                  }
                  case 628154894: {
            if(tag.equals("layout/activity_test_0")) {
                      return com.wellator.xsocks.R.layout.activity_test;
                  }
            break;
                  }
                  case 715711576: {
            if(tag.equals("layout/item_load_more_0")) {
                      return com.wellator.xsocks.R.layout.item_load_more;
                  }
            break;
                  }
                  case 731091765: {
            if(tag.equals("layout/content_main_0")) {
                      return com.wellator.xsocks.R.layout.content_main;
                  }
            break;
                  }
                  case 818453492: {
            if(tag.equals("layout/item_nav_head_0")) {
                      return com.wellator.xsocks.R.layout.item_nav_head;
                  }
            break;
                  }
                  case 949231547: {
            if(tag.equals("layout/item_server_0")) {
                      return com.wellator.xsocks.R.layout.item_server;
                  }
            break;
                  }
                  case 1034695413: {
            if(tag.equals("layout/top_bar_0")) {
                      return com.wellator.xsocks.R.layout.top_bar;
                  }
            break;
                  }
                  case 1189354640: {
            if(tag.equals("layout/item_buy_0")) {
                      return com.wellator.xsocks.R.layout.item_buy;
                  }
            break;
                  }
                  case 2013163103: {
            if(tag.equals("layout/activity_register_0")) {
                      return com.wellator.xsocks.R.layout.activity_register;
                  }
            break;
                  }
              }
    // 0 means an unknown or unmatched tag, including any tag whose layout has no entry above.
    return 0;
  }
  /**
   * Ids index straight into sKeys: id 0 gives "_all", 1 gives "account" and 2 gives "buy".
   */
  String convertBrIdToString(int id) {
    // Negative ids and ids at or past the table length (3 or more here) return null instead of
    // raising ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the table in a nested static class means, under Java's class initialization rules,
   * that the array is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The position of each entry is its id, so inserting or reordering names shifts every id that
     * comes after the change.
     */
    static String[] sKeys = new String[]{
      "_all"
            ,"account"
            ,"buy"
        };
  }
}
