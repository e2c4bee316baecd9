/*
 * Fills the support-info card from a SupportDetailsItem: each of twelve string values is written
 * into its value view, and the label beside it is hidden when that value trims to an empty string.
 * setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those bits under the object lock, reads the item once, and applies text and
 * visibility in one pass. The constructor maps all 27 views and calls invalidateAll, so the first
 * pass runs even if no item is ever set. No observable fields are tracked, so only setItem and
 * invalidateAll lead to new values on screen.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.work.R;

import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public class FragmentFutureSupportInfoBindingImpl extends FragmentFutureSupportInfoBinding {

  /**
   * The layout has no included layouts, so mapBindings gets null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids that carry no binding expression to slots in the bindings array; slots 0 to 24
   * are taken by the root and the bound views, so these two start at 25.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Title and subtitle take the last two slots; executeBindings never writes them and the
    // constructor does not clear their tags, so they keep what the layout gives them.
    sViewsWithIds.put(R.id.title, 25);
    sViewsWithIds.put(com.belvofen.webtv.client.R.id.subTitle, 26);
  }

  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  /**
   * Value views sit at even slots 2 to 24, each right after its label at the odd slot before it:
   * for example deviceTypeLabel is slot 1 and mboundView2 slot 2, emailLabel slot 23 and
   * mboundView24 slot 24.
   */
  @NonNull
  private final android.widget.TextView mboundView10;

  @NonNull
  private final android.widget.TextView mboundView12;

  @NonNull
  private final android.widget.TextView mboundView14;

  @NonNull
  private final android.widget.TextView mboundView16;

  @NonNull
  private final android.widget.TextView mboundView18;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView20;

  @NonNull
  private final android.widget.TextView mboundView22;

  @NonNull
  private final android.widget.TextView mboundView24;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView6;

  @NonNull
  private final android.widget.TextView mboundView8;

  /**
   * Starts as -1L, every bit set, so hasPendingBindings reports true until the first
   * executeBindings clears it. Bit 0x1 means a new item and bit 0x2 means a full invalidation;
   * executeBindings treats the two alike.
   */
  private long mDirtyFlags = -1L;

  public FragmentFutureSupportInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated hierarchy once and returns an array of 27 entries, one per
    // slot 0 to 26, which the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private FragmentFutureSupportInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order in this argument list must follow the base constructor's parameter order,
    // e.g. bindings[17] becomes appVersionLabel, bindings[1] deviceTypeLabel and bindings[25]
    // title; a mismatch would show values beside the wrong label. The 0 means no observable field
    // is watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[15]
        );
    // Clears the tag that mapping used to find each bound view, leaving the tag free once the
    // binding holds a direct reference.
    this.appVersionLabel.setTag(null);
    this.deviceBrandLabel.setTag(null);
    this.deviceModelLabel.setTag(null);
    this.deviceSerialLabel.setTag(null);
    this.deviceTypeLabel.setTag(null);
    this.emailLabel.setTag(null);
    this.ethernetMacLabel.setTag(null);
    this.localIpLabel.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView18 = (android.widget.TextView) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView20 = (android.widget.TextView) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView22 = (android.widget.TextView) bindings[22];
    this.mboundView22.setTag(null);
    this.mboundView24 = (android.widget.TextView) bindings[24];
    this.mboundView24.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.nameLabel.setTag(null);
    this.publicIpLabel.setTag(null);
    this.udidLabel.setTag(null);
    this.wifiMacLabel.setTag(null);
    // Records this binding on the root view so that a later bind call on the same view can find
    // it.
    setRootTag(root);
    // Sets bit 0x2 and schedules the first pass, so the card is bound with a null item (all labels
    // shown, all values cleared) until setItem supplies one.
    invalidateAll();
  }

  /**
   * Overwrites the flags instead of ORing them: 0x2 alone is enough for a full pass, because
   * executeBindings tests the combined mask 0x3.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The request is made outside the lock, so holding this binding's monitor is never needed
    // while scheduling.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true only for the item's id; any other id leaves the binding untouched and returns
   * false. The cast throws ClassCastException if variable is neither null nor a
   * SupportDetailsItem.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the id of the "item" variable
    if (13 == variableId) {
      setItem((SupportViewModel.SupportDetailsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the item before setting bit 0x1, so the pass started by the rebind request reads the
   * new value. Calling it twice before that pass runs keeps only the second item, since the flag
   * bit just stays set.
   */
  public void setItem(@Nullable SupportViewModel.SupportDetailsItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of the item property, under its id 13, that it changed.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Copies and zeroes mDirtyFlags in one locked step: a setItem arriving during this pass sets bit
   * 0x1 again and causes one more pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads mItem once, so all twelve values come from the same item even if setItem replaces it
    // during the pass.
    com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem item = mItem;
    // Each derived local starts as null or false, which is what a null item or a null field leaves
    // in place: isEmpty stays false, the label stays VISIBLE and the value view is cleared.
    java.lang.String itemDeviceModel = null;
    java.lang.String itemAppVersion = null;
    java.lang.String itemDeviceType = null;
    java.lang.String itemPublicIp = null;
    java.lang.String itemEmail = null;
    java.lang.String itemWifiMac = null;
    java.lang.String itemUdid = null;
    java.lang.String itemEthernetMac = null;
    java.lang.String itemLocalIp = null;
    java.lang.String itemDeviceBrand = null;
    java.lang.String itemSerialNumber = null;
    java.lang.String itemName = null;
    java.lang.String itemDeviceModelToString = null;
    java.lang.String itemAppVersionToString = null;
    java.lang.String itemDeviceTypeToString = null;
    java.lang.String itemPublicIpToString = null;
    java.lang.String itemEmailToString = null;
    java.lang.String itemWifiMacToString = null;
    java.lang.String itemUdidToString = null;
    java.lang.String itemEthernetMacToString = null;
    java.lang.String itemLocalIpToString = null;
    java.lang.String itemDeviceBrandToString = null;
    java.lang.String itemSerialNumberToString = null;
    java.lang.String itemNameToString = null;
    java.lang.String itemDeviceModelToStringTrim = null;
    java.lang.String itemAppVersionToStringTrim = null;
    java.lang.String itemDeviceTypeToStringTrim = null;
    java.lang.String itemPublicIpToStringTrim = null;
    java.lang.String itemEmailToStringTrim = null;
    java.lang.String itemWifiMacToStringTrim = null;
    java.lang.String itemUdidToStringTrim = null;
    java.lang.String itemEthernetMacToStringTrim = null;
    java.lang.String itemLocalIpToStringTrim = null;
    java.lang.String itemDeviceBrandToStringTrim = null;
    java.lang.String itemSerialNumberToStringTrim = null;
    java.lang.String itemNameToStringTrim = null;
    boolean itemDeviceModelIsEmpty = false;
    boolean itemAppVersionIsEmpty = false;
    boolean itemDeviceTypeIsEmpty = false;
    boolean itemPublicIpIsEmpty = false;
    boolean itemEmailIsEmpty = false;
    boolean itemWifiMacIsEmpty = false;
    boolean itemUdidIsEmpty = false;
    boolean itemEthernetMacIsEmpty = false;
    boolean itemLocalIpIsEmpty = false;
    boolean itemDeviceBrandIsEmpty = false;
    boolean itemSerialNumberIsEmpty = false;
    boolean itemNameIsEmpty = false;
    int itemDeviceModelIsEmptyViewGONEViewVISIBLE = 0;
    int itemAppVersionIsEmptyViewGONEViewVISIBLE = 0;
    int itemDeviceTypeIsEmptyViewGONEViewVISIBLE = 0;
    int itemPublicIpIsEmptyViewGONEViewVISIBLE = 0;
    int itemEmailIsEmptyViewGONEViewVISIBLE = 0;
    int itemWifiMacIsEmptyViewGONEViewVISIBLE = 0;
    int itemUdidIsEmptyViewGONEViewVISIBLE = 0;
    int itemEthernetMacIsEmptyViewGONEViewVISIBLE = 0;
    int itemLocalIpIsEmptyViewGONEViewVISIBLE = 0;
    int itemDeviceBrandIsEmptyViewGONEViewVISIBLE = 0;
    int itemSerialNumberIsEmptyViewGONEViewVISIBLE = 0;
    int itemNameIsEmptyViewGONEViewVISIBLE = 0;

    // Values are read and applied only when bit 0x1 or 0x2 was taken; with neither set, the pass
    // changes nothing on screen.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item skips every getter, so all twelve values stay null.
        if (item != null) {
          // read item.deviceModel
          itemDeviceModel = item.getDeviceModel();
          // read item.appVersion
          itemAppVersion = item.getAppVersion();
          // read item.deviceType
          itemDeviceType = item.getDeviceType();
          // read item.publicIp
          itemPublicIp = item.getPublicIp();
          // read item.email
          itemEmail = item.getEmail();
          // read item.wifiMac
          itemWifiMac = item.getWifiMac();
          // read item.udid
          itemUdid = item.getUdid();
          // read item.ethernetMac
          itemEthernetMac = item.getEthernetMac();
          // read item.localIp
          itemLocalIp = item.getLocalIp();
          // read item.deviceBrand
          itemDeviceBrand = item.getDeviceBrand();
          // read item.serialNumber
          itemSerialNumber = item.getSerialNumber();
          // read item.name
          itemName = item.getName();
        }


        // The getters return String, so toString yields the same string; each step is guarded so a
        // null value never reaches trim.
        if (itemDeviceModel != null) {
          // read item.deviceModel.toString()
          itemDeviceModelToString = itemDeviceModel.toString();
        }
        if (itemAppVersion != null) {
          // read item.appVersion.toString()
          itemAppVersionToString = itemAppVersion.toString();
        }
        if (itemDeviceType != null) {
          // read item.deviceType.toString()
          itemDeviceTypeToString = itemDeviceType.toString();
        }
        if (itemPublicIp != null) {
          // read item.publicIp.toString()
          itemPublicIpToString = itemPublicIp.toString();
        }
        if (itemEmail != null) {
          // read item.email.toString()
          itemEmailToString = itemEmail.toString();
        }
        if (itemWifiMac != null) {
          // read item.wifiMac.toString()
          itemWifiMacToString = itemWifiMac.toString();
        }
        if (itemUdid != null) {
          // read item.udid.toString()
          itemUdidToString = itemUdid.toString();
        }
        if (itemEthernetMac != null) {
          // read item.ethernetMac.toString()
          itemEthernetMacToString = itemEthernetMac.toString();
        }
        if (itemLocalIp != null) {
          // read item.localIp.toString()
          itemLocalIpToString = itemLocalIp.toString();
        }
        if (itemDeviceBrand != null) {
          // read item.deviceBrand.toString()
          itemDeviceBrandToString = itemDeviceBrand.toString();
        }
        if (itemSerialNumber != null) {
          // read item.serialNumber.toString()
          itemSerialNumberToString = itemSerialNumber.toString();
        }
        if (itemName != null) {
          // read item.name.toString()
          itemNameToString = itemName.toString();
        }


        // Trimming only feeds the emptiness test: a value of "  " trims to "" and hides its label,
        // while the value view still receives the untrimmed "  ".
        if (itemDeviceModelToString != null) {
          // read item.deviceModel.toString().trim()
          itemDeviceModelToStringTrim = itemDeviceModelToString.trim();
        }
        if (itemAppVersionToString != null) {
          // read item.appVersion.toString().trim()
          itemAppVersionToStringTrim = itemAppVersionToString.trim();
        }
        if (itemDeviceTypeToString != null) {
          // read item.deviceType.toString().trim()
          itemDeviceTypeToStringTrim = itemDeviceTypeToString.trim();
        }
        if (itemPublicIpToString != null) {
          // read item.publicIp.toString().trim()
          itemPublicIpToStringTrim = itemPublicIpToString.trim();
        }
        if (itemEmailToString != null) {
          // read item.email.toString().trim()
          itemEmailToStringTrim = itemEmailToString.trim();
        }
        if (itemWifiMacToString != null) {
          // read item.wifiMac.toString().trim()
          itemWifiMacToStringTrim = itemWifiMacToString.trim();
        }
        if (itemUdidToString != null) {
          // read item.udid.toString().trim()
          itemUdidToStringTrim = itemUdidToString.trim();
        }
        if (itemEthernetMacToString != null) {
          // read item.ethernetMac.toString().trim()
          itemEthernetMacToStringTrim = itemEthernetMacToString.trim();
        }
        if (itemLocalIpToString != null) {
          // read item.localIp.toString().trim()
          itemLocalIpToStringTrim = itemLocalIpToString.trim();
        }
        if (itemDeviceBrandToString != null) {
          // read item.deviceBrand.toString().trim()
          itemDeviceBrandToStringTrim = itemDeviceBrandToString.trim();
        }
        if (itemSerialNumberToString != null) {
          // read item.serialNumber.toString().trim()
          itemSerialNumberToStringTrim = itemSerialNumberToString.trim();
        }
        if (itemNameToString != null) {
          // read item.name.toString().trim()
          itemNameToStringTrim = itemNameToString.trim();
        }


        if (itemDeviceModelToStringTrim != null) {
          // read item.deviceModel.toString().trim().isEmpty()
          itemDeviceModelIsEmpty = itemDeviceModelToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemDeviceModelIsEmpty) {
              dirtyFlags |= 0x20000L;
          }
          else {
              dirtyFlags |= 0x10000L;
          }
        }
        if (itemAppVersionToStringTrim != null) {
          // read item.appVersion.toString().trim().isEmpty()
          itemAppVersionIsEmpty = itemAppVersionToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemAppVersionIsEmpty) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
        if (itemDeviceTypeToStringTrim != null) {
          // read item.deviceType.toString().trim().isEmpty()
          itemDeviceTypeIsEmpty = itemDeviceTypeToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemDeviceTypeIsEmpty) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
        if (itemPublicIpToStringTrim != null) {
          // read item.publicIp.toString().trim().isEmpty()
          itemPublicIpIsEmpty = itemPublicIpToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemPublicIpIsEmpty) {
              dirtyFlags |= 0x2000000L;
          }
          else {
              dirtyFlags |= 0x1000000L;
          }
        }
        if (itemEmailToStringTrim != null) {
          // read item.email.toString().trim().isEmpty()
          itemEmailIsEmpty = itemEmailToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemEmailIsEmpty) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }
        if (itemWifiMacToStringTrim != null) {
          // read item.wifiMac.toString().trim().isEmpty()
          itemWifiMacIsEmpty = itemWifiMacToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemWifiMacIsEmpty) {
              dirtyFlags |= 0x200000L;
          }
          else {
              dirtyFlags |= 0x100000L;
          }
        }
        if (itemUdidToStringTrim != null) {
          // read item.udid.toString().trim().isEmpty()
          itemUdidIsEmpty = itemUdidToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemUdidIsEmpty) {
              dirtyFlags |= 0x800000L;
          }
          else {
              dirtyFlags |= 0x400000L;
          }
        }
        if (itemEthernetMacToStringTrim != null) {
          // read item.ethernetMac.toString().trim().isEmpty()
          itemEthernetMacIsEmpty = itemEthernetMacToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemEthernetMacIsEmpty) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }
        if (itemLocalIpToStringTrim != null) {
          // read item.localIp.toString().trim().isEmpty()
          itemLocalIpIsEmpty = itemLocalIpToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemLocalIpIsEmpty) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }
        if (itemDeviceBrandToStringTrim != null) {
          // read item.deviceBrand.toString().trim().isEmpty()
          itemDeviceBrandIsEmpty = itemDeviceBrandToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemDeviceBrandIsEmpty) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        if (itemSerialNumberToStringTrim != null) {
          // read item.serialNumber.toString().trim().isEmpty()
          itemSerialNumberIsEmpty = itemSerialNumberToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemSerialNumberIsEmpty) {
              dirtyFlags |= 0x8000L;
          }
          else {
              dirtyFlags |= 0x4000L;
          }
        }
        if (itemNameToStringTrim != null) {
          // read item.name.toString().trim().isEmpty()
          itemNameIsEmpty = itemNameToStringTrim.isEmpty();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemNameIsEmpty) {
              dirtyFlags |= 0x80000L;
          }
          else {
              dirtyFlags |= 0x40000L;
          }
        }
    // Empty maps to View.GONE, which removes the label from layout so it takes no space; any other
    // case, including a null value, maps to View.VISIBLE.
    if((dirtyFlags & 0x3L) != 0) {

      itemDeviceModelIsEmptyViewGONEViewVISIBLE = itemDeviceModelIsEmpty ? View.GONE : View.VISIBLE;
      itemAppVersionIsEmptyViewGONEViewVISIBLE = itemAppVersionIsEmpty ? View.GONE : View.VISIBLE;
      itemDeviceTypeIsEmptyViewGONEViewVISIBLE = itemDeviceTypeIsEmpty ? View.GONE : View.VISIBLE;
      itemPublicIpIsEmptyViewGONEViewVISIBLE = itemPublicIpIsEmpty ? View.GONE : View.VISIBLE;
      itemEmailIsEmptyViewGONEViewVISIBLE = itemEmailIsEmpty ? View.GONE : View.VISIBLE;
      itemWifiMacIsEmptyViewGONEViewVISIBLE = itemWifiMacIsEmpty ? View.GONE : View.VISIBLE;
      itemUdidIsEmptyViewGONEViewVISIBLE = itemUdidIsEmpty ? View.GONE : View.VISIBLE;
      itemEthernetMacIsEmptyViewGONEViewVISIBLE = itemEthernetMacIsEmpty ? View.GONE : View.VISIBLE;
      itemLocalIpIsEmptyViewGONEViewVISIBLE = itemLocalIpIsEmpty ? View.GONE : View.VISIBLE;
      itemDeviceBrandIsEmptyViewGONEViewVISIBLE = itemDeviceBrandIsEmpty ? View.GONE : View.VISIBLE;
      itemSerialNumberIsEmptyViewGONEViewVISIBLE = itemSerialNumberIsEmpty ? View.GONE : View.VISIBLE;
      itemNameIsEmptyViewGONEViewVISIBLE = itemNameIsEmpty ? View.GONE : View.VISIBLE;
    }
    }
    // Labels get the visibility derived from their trimmed value, while value views get the raw
    // value and keep their own visibility, so an empty value leaves its view in place with no
    // label.
    if ((dirtyFlags & 0x3L) != 0) {

      this.appVersionLabel.setVisibility(itemAppVersionIsEmptyViewGONEViewVISIBLE);
      this.deviceBrandLabel.setVisibility(itemDeviceBrandIsEmptyViewGONEViewVISIBLE);
      this.deviceModelLabel.setVisibility(itemDeviceModelIsEmptyViewGONEViewVISIBLE);
      this.deviceSerialLabel.setVisibility(itemSerialNumberIsEmptyViewGONEViewVISIBLE);
      this.deviceTypeLabel.setVisibility(itemDeviceTypeIsEmptyViewGONEViewVISIBLE);
      this.emailLabel.setVisibility(itemEmailIsEmptyViewGONEViewVISIBLE);
      this.ethernetMacLabel.setVisibility(itemEthernetMacIsEmptyViewGONEViewVISIBLE);
      this.localIpLabel.setVisibility(itemLocalIpIsEmptyViewGONEViewVISIBLE);
      // TextViewBindingAdapter.setText skips the write when the new text has the same content as
      // the current one, so rebinding an unchanged item does not reset the view's text.
      TextViewBindingAdapter.setText(this.mboundView10, itemPublicIp);
      TextViewBindingAdapter.setText(this.mboundView12, itemLocalIp);
      TextViewBindingAdapter.setText(this.mboundView14, itemEthernetMac);
      TextViewBindingAdapter.setText(this.mboundView16, itemWifiMac);
      TextViewBindingAdapter.setText(this.mboundView18, itemAppVersion);
      TextViewBindingAdapter.setText(this.mboundView2, itemDeviceType);
      TextViewBindingAdapter.setText(this.mboundView20, itemSerialNumber);
      TextViewBindingAdapter.setText(this.mboundView22, itemName);
      TextViewBindingAdapter.setText(this.mboundView24, itemEmail);
      TextViewBindingAdapter.setText(this.mboundView4, itemDeviceBrand);
      TextViewBindingAdapter.setText(this.mboundView6, itemDeviceModel);
      TextViewBindingAdapter.setText(this.mboundView8, itemUdid);
      // The order of these writes does not matter, since each one touches a different view.
      this.nameLabel.setVisibility(itemNameIsEmptyViewGONEViewVISIBLE);
      this.publicIpLabel.setVisibility(itemPublicIpIsEmptyViewGONEViewVISIBLE);
      this.udidLabel.setVisibility(itemUdidIsEmptyViewGONEViewVISIBLE);
      this.wifiMacLabel.setVisibility(itemWifiMacIsEmptyViewGONEViewVISIBLE);
    }
  }
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
