/*
 * Turns a layout id and its root view into the binding object built for that layout, with one
 * binding class per layout, and answers the reverse and name lookups a DataBinderMapper is asked
 * for. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal id from 1 to
 * 166. getDataBinder then requires a tag on the view and splits the id into one of four switch
 * methods, 50 ids each. Each case compares the tag to its layout's expected string and either
 * builds the binding or throws. getLayoutId and convertBrIdToString read two nested tables that
 * fill themselves on first use, and collectDependencies adds the library's base-adapters mapper.
 */
package com.belvofen.webtv.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.databinding.ActivityAppsListBindingImpl;
import com.belvofen.webtv.client.databinding.ActivitySystemLauncherBindingImpl;
import com.belvofen.webtv.client.databinding.ActivityUiSwitcherBindingImpl;
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBindingImpl;
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentAuthErrorSimpleBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasPlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasScheduledRecordingsDialogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSubscriptionDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasSupportBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowListBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAppsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthCompletedBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthErrorBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthOtpBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMovieTrailerPalybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureMyAccountBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureRegisterEmailBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSearchBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureSupportInfoBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.FragmentFutureVoucherActivationBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.FutureRowPromosBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasMovieGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasRelatedMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowCatalogBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowDetailsSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ItemEllasTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ItemUiTypeSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasActionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasAuthMethodBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasClockBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeItemFilterOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasItemTvShowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMovieFinishingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountCustomerBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRadioPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasRowBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelGridBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewEllasTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAccountDetailsOptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureEpisodePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMainLogoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFuturePromoBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureRowSectionsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSectionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSelectorBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemSwitchBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSettingsSubtitlesItemBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureSubscriptionBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackActionsGuideFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBindingImpl;
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBindingImpl;
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBindingImpl;
import com.belvofen.webtv.client.databinding.ViewMoviePlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingEllasBindingImpl;
import com.belvofen.webtv.client.databinding.ViewTvShowPlaybackFinishingFutureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields, and every table is static and filled once when its class is
 * initialized, so all instances read the same lookups and no method writes to them afterwards.
 * Three separate lists name the layouts: the internal-id table, the switch cases and the tag table
 * in InnerLayoutIdLookup. A layout's binding is reachable from both directions only when all three
 * agree on it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids must stay unique and cover 1 to 166 with no gaps. The count is used as the
   * capacity of both lookup tables, and each id's value decides its bucket in getDataBinder.
   * Adding a layout takes four matching edits: a constant here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the lookup method for its bucket, and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAPPSLIST = 1;

  private static final int LAYOUT_ACTIVITYSYSTEMLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYUISWITCHER = 3;

  private static final int LAYOUT_DIALOGELLASTRACKSELECTION = 4;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTION = 5;

  private static final int LAYOUT_DIALOGFUTURETRACKSELECTIONITEM = 6;

  private static final int LAYOUT_FRAGMENTAUTHERRORSIMPLE = 7;

  private static final int LAYOUT_FRAGMENTELLASAUTH = 8;

  private static final int LAYOUT_FRAGMENTELLASAUTHPASSWORD = 9;

  private static final int LAYOUT_FRAGMENTELLASDEVICEAUTH = 10;

  private static final int LAYOUT_FRAGMENTELLASEMAILOTPAUTH = 11;

  private static final int LAYOUT_FRAGMENTELLASEPG = 12;

  private static final int LAYOUT_FRAGMENTELLASEPGDIALOG = 13;

  private static final int LAYOUT_FRAGMENTELLASFAVORITESCATALOG = 14;

  private static final int LAYOUT_FRAGMENTELLASHOME = 15;

  private static final int LAYOUT_FRAGMENTELLASLIST = 16;

  private static final int LAYOUT_FRAGMENTELLASMOVIEDETAILS = 17;

  private static final int LAYOUT_FRAGMENTELLASMOVIEGENRES = 18;

  private static final int LAYOUT_FRAGMENTELLASMOVIESCATALOG = 19;

  private static final int LAYOUT_FRAGMENTELLASMYACCOUNT = 20;

  private static final int LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES = 21;

  private static final int LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT = 22;

  private static final int LAYOUT_FRAGMENTELLASRADIOCATALOG = 23;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACK = 24;

  private static final int LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG = 25;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGDETAILS = 26;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK = 27;

  private static final int LAYOUT_FRAGMENTELLASRECORDINGSCATALOG = 28;

  private static final int LAYOUT_FRAGMENTELLASREGISTEREMAIL = 29;

  private static final int LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG = 30;

  private static final int LAYOUT_FRAGMENTELLASSEARCH = 31;

  private static final int LAYOUT_FRAGMENTELLASSETTINGS = 32;

  private static final int LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS = 33;

  private static final int LAYOUT_FRAGMENTELLASSUPPORT = 34;

  private static final int LAYOUT_FRAGMENTELLASTVCATALOG = 35;

  private static final int LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK = 36;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWCATALOG = 37;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWDETAILS = 38;

  private static final int LAYOUT_FRAGMENTELLASTVSHOWLIST = 39;

  private static final int LAYOUT_FRAGMENTELLASVOUCHERAUTH = 40;

  private static final int LAYOUT_FRAGMENTEMAILAUTHORIZATION = 41;

  private static final int LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION = 42;

  private static final int LAYOUT_FRAGMENTFUTUREAPPSCATALOG = 43;

  private static final int LAYOUT_FRAGMENTFUTUREAUTH = 44;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED = 45;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHDEVICE = 46;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHEMAIL = 47;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHERROR = 48;

  private static final int LAYOUT_FRAGMENTFUTUREAUTHOTP = 49;

  /**
   * Id 50 is the highest id that (id - 1) / 50 sends to bucket 0, since (50 - 1) / 50 = 0, so its
   * case closes internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTFUTUREAUTHPASSWORD = 50;

  /**
   * Id 51 opens bucket 1 because (51 - 1) / 50 = 1, so its case has to live in
   * internalGetViewDataBinding1 and not in the method before it.
   */
  private static final int LAYOUT_FRAGMENTFUTUREAUTHVOUCHER = 51;

  private static final int LAYOUT_FRAGMENTFUTUREDETAILS = 52;

  private static final int LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG = 53;

  private static final int LAYOUT_FRAGMENTFUTUREHOME = 54;

  private static final int LAYOUT_FRAGMENTFUTUREMAIN = 55;

  private static final int LAYOUT_FRAGMENTFUTUREMAINFOOTER = 56;

  private static final int LAYOUT_FRAGMENTFUTUREMAINHEADER = 57;

  /**
   * Value 59 is declared before 58. Only the value matters, both for the bucket, (59 - 1) / 50 =
   * 1, and for which case matches, so the order of these two declarations has no effect.
   */
  private static final int LAYOUT_FRAGMENTFUTUREMOVIESCATALOG = 59;

  /**
   * Value 58 pairs with the layout named movie_trailer_palyback in INTERNAL_LAYOUT_ID_LOOKUP and
   * with the case that builds FragmentFutureMovieTrailerPalybackBindingImpl. That spelling has to
   * stay the same in every place it appears.
   */
  private static final int LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK = 58;

  private static final int LAYOUT_FRAGMENTFUTUREMYACCOUNT = 60;

  private static final int LAYOUT_FRAGMENTFUTURENPVR = 61;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG = 62;

  private static final int LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT = 63;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGDETAILS = 64;

  private static final int LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK = 65;

  private static final int LAYOUT_FRAGMENTFUTUREREGISTEREMAIL = 66;

  private static final int LAYOUT_FRAGMENTFUTURESEARCH = 67;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGS = 68;

  private static final int LAYOUT_FRAGMENTFUTURESETTINGSOPTION = 69;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTHEADER = 70;

  private static final int LAYOUT_FRAGMENTFUTURESUPPORTINFO = 71;

  private static final int LAYOUT_FRAGMENTFUTURETVCATALOG = 72;

  private static final int LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK = 73;

  /**
   * Value 75 is declared ahead of 74, as with 58 and 59. Both fall in bucket 1 because (75 - 1) /
   * 50 = 1 and (74 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG = 75;

  private static final int LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK = 74;

  private static final int LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION = 76;

  private static final int LAYOUT_FUTUREROWPRESENTER = 77;

  private static final int LAYOUT_FUTUREROWPROMOS = 78;

  private static final int LAYOUT_ITEMELLASMOVIE = 79;

  private static final int LAYOUT_ITEMELLASMOVIEGENRE = 80;

  private static final int LAYOUT_ITEMELLASRELATEDMOVIE = 81;

  private static final int LAYOUT_ITEMELLASTVSHOW = 82;

  private static final int LAYOUT_ITEMELLASTVSHOWCATALOG = 83;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILS = 84;

  private static final int LAYOUT_ITEMELLASTVSHOWDETAILSSECTION = 85;

  private static final int LAYOUT_ITEMELLASTVSHOWEPISODE = 86;

  private static final int LAYOUT_ITEMUITYPESELECTOR = 87;

  private static final int LAYOUT_PRESENTERFUTUREAUTHMETHOD = 88;

  private static final int LAYOUT_VIEWELLASACTION = 89;

  private static final int LAYOUT_VIEWELLASAUTHMETHOD = 90;

  private static final int LAYOUT_VIEWELLASCLOCK = 91;

  private static final int LAYOUT_VIEWELLASEPGCHANNEL = 92;

  private static final int LAYOUT_VIEWELLASEPGDATE = 93;

  private static final int LAYOUT_VIEWELLASEPGDIALOGDATE = 94;

  private static final int LAYOUT_VIEWELLASEPGDIALOGPROGRAM = 95;

  private static final int LAYOUT_VIEWELLASEPGPROGRAM = 96;

  private static final int LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER = 97;

  private static final int LAYOUT_VIEWELLASHOMEFILTERROW = 98;

  private static final int LAYOUT_VIEWELLASHOMEITEMFILTEROPTION = 99;

  /**
   * Id 100 is the last id of bucket 1, since (100 - 1) / 50 = 1, so its case closes
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWELLASHOMEROW = 100;

  /**
   * Id 101 starts bucket 2 because (101 - 1) / 50 = 2, and its case opens
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK = 101;

  private static final int LAYOUT_VIEWELLASITEMRADIOCHANNEL = 102;

  private static final int LAYOUT_VIEWELLASITEMTVCHANNEL = 103;

  private static final int LAYOUT_VIEWELLASITEMTVSHOW = 104;

  private static final int LAYOUT_VIEWELLASMOVIE = 105;

  private static final int LAYOUT_VIEWELLASMOVIEFINISHING = 106;

  private static final int LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER = 107;

  private static final int LAYOUT_VIEWELLASMYACCOUNTCUSTOMER = 108;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION = 109;

  private static final int LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER = 110;

  private static final int LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL = 111;

  private static final int LAYOUT_VIEWELLASRADIOCHANNEL = 112;

  private static final int LAYOUT_VIEWELLASRADIOCHANNELGRID = 113;

  private static final int LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER = 114;

  private static final int LAYOUT_VIEWELLASRECORDINGITEM = 115;

  private static final int LAYOUT_VIEWELLASRECORDINGSTAB = 116;

  private static final int LAYOUT_VIEWELLASROW = 117;

  private static final int LAYOUT_VIEWELLASSCHEDULEDBINDING = 118;

  private static final int LAYOUT_VIEWELLASSECTION = 119;

  private static final int LAYOUT_VIEWELLASSETTINGSITEM = 120;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSELECTOR = 121;

  private static final int LAYOUT_VIEWELLASSETTINGSITEMSWITCH = 122;

  private static final int LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM = 123;

  private static final int LAYOUT_VIEWELLASTVCHANNEL = 124;

  private static final int LAYOUT_VIEWELLASTVCHANNELGRID = 125;

  private static final int LAYOUT_VIEWELLASTVGUIDEFOOTER = 126;

  private static final int LAYOUT_VIEWELLASTVPLAYBACKFOOTER = 127;

  private static final int LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION = 128;

  private static final int LAYOUT_VIEWFUTUREAPPITEM = 129;

  private static final int LAYOUT_VIEWFUTUREEPGINFO = 130;

  private static final int LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER = 131;

  private static final int LAYOUT_VIEWFUTUREMAINLOGO = 132;

  private static final int LAYOUT_VIEWFUTUREMOVIE = 133;

  private static final int LAYOUT_VIEWFUTUREMOVIEDETAILS = 134;

  private static final int LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER = 135;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK = 136;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY = 137;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY = 138;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY = 139;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE = 140;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE = 141;

  private static final int LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL = 142;

  private static final int LAYOUT_VIEWFUTUREPROMO = 143;

  private static final int LAYOUT_VIEWFUTURERECORDEDTVPROGRAM = 144;

  private static final int LAYOUT_VIEWFUTUREROWSECTIONS = 145;

  private static final int LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM = 146;

  private static final int LAYOUT_VIEWFUTURESEASONDETAILS = 147;

  private static final int LAYOUT_VIEWFUTURESECTION = 148;

  private static final int LAYOUT_VIEWFUTURESETTINGSITEM = 149;

  /**
   * Id 150 is the last id of bucket 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR = 150;

  /**
   * Id 151 starts bucket 3, since (151 - 1) / 50 = 3, and is handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_VIEWFUTURESETTINGSITEMSWITCH = 151;

  private static final int LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM = 152;

  private static final int LAYOUT_VIEWFUTURESUBSCRIPTION = 153;

  private static final int LAYOUT_VIEWFUTURETVCHANNEL = 154;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER = 155;

  private static final int LAYOUT_VIEWFUTURETVPLAYBACKFOOTER = 156;

  private static final int LAYOUT_VIEWFUTURETVSHOWDETAILS = 157;

  private static final int LAYOUT_VIEWFUTURETVSHOWEPISODE = 158;

  private static final int LAYOUT_VIEWFUTURETVSHOWSEASON = 159;

  private static final int LAYOUT_VIEWLAUNCHERAPPPRESENTER = 160;

  private static final int LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS = 161;

  private static final int LAYOUT_VIEWPLAYBACKFINISHINGFUTURE = 162;

  private static final int LAYOUT_VIEWSPLASHSCREENFUTURE = 163;

  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS = 164;

  private static final int LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE = 165;

  /**
   * The highest id, 166, gives (166 - 1) / 50 = 3, so bucket 3 holds 16 ids, 151 to 166, and has
   * room for 34 more before reaching 200.
   */
  private static final int LAYOUT_ITEMBASICLIST = 166;

  /**
   * The capacity of 166 matches the number of layouts below, so filling the table does not need to
   * grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(166);

  static {
    // Keys are the layoutId values that getDataBinder receives, and values are the internal ids 1
    // to 166. A layout left out here reads back as 0, which getDataBinder treats as unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apps_list, LAYOUT_ACTIVITYAPPSLIST);
    // SparseIntArray.put replaces the value of a key already present. If two entries here shared a
    // layout id, the later internal id would win, and the earlier layout's case could no longer be
    // reached through that key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_launcher, LAYOUT_ACTIVITYSYSTEMLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ui_switcher, LAYOUT_ACTIVITYUISWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ellas_track_selection, LAYOUT_DIALOGELLASTRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_track_selection, LAYOUT_DIALOGFUTURETRACKSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_future_track_selection_item, LAYOUT_DIALOGFUTURETRACKSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth_error_simple, LAYOUT_FRAGMENTAUTHERRORSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_auth, LAYOUT_FRAGMENTELLASAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_auth_password, LAYOUT_FRAGMENTELLASAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_device_auth, LAYOUT_FRAGMENTELLASDEVICEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_email_otp_auth, LAYOUT_FRAGMENTELLASEMAILOTPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_epg, LAYOUT_FRAGMENTELLASEPG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_epg_dialog, LAYOUT_FRAGMENTELLASEPGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_favorites_catalog, LAYOUT_FRAGMENTELLASFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_home, LAYOUT_FRAGMENTELLASHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_list, LAYOUT_FRAGMENTELLASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movie_details, LAYOUT_FRAGMENTELLASMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movie_genres, LAYOUT_FRAGMENTELLASMOVIEGENRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_movies_catalog, LAYOUT_FRAGMENTELLASMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_my_account, LAYOUT_FRAGMENTELLASMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_my_account_log_in_on_other_devices, LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_playback_catalog_root, LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_catalog, LAYOUT_FRAGMENTELLASRADIOCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_playback, LAYOUT_FRAGMENTELLASRADIOPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_radio_playback_catalog, LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recording_details, LAYOUT_FRAGMENTELLASRECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recording_playback, LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_recordings_catalog, LAYOUT_FRAGMENTELLASRECORDINGSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_register_email, LAYOUT_FRAGMENTELLASREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_scheduled_recordings_dialog, LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_search, LAYOUT_FRAGMENTELLASSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_settings, LAYOUT_FRAGMENTELLASSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_subscription_details, LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_support, LAYOUT_FRAGMENTELLASSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_catalog, LAYOUT_FRAGMENTELLASTVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_program_playback, LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_catalog, LAYOUT_FRAGMENTELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_details, LAYOUT_FRAGMENTELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_tv_show_list, LAYOUT_FRAGMENTELLASTVSHOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ellas_voucher_auth, LAYOUT_FRAGMENTELLASVOUCHERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_authorization, LAYOUT_FRAGMENTEMAILAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_code_authorization, LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_apps_catalog, LAYOUT_FRAGMENTFUTUREAPPSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth, LAYOUT_FRAGMENTFUTUREAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_completed, LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_device, LAYOUT_FRAGMENTFUTUREAUTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_email, LAYOUT_FRAGMENTFUTUREAUTHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_error, LAYOUT_FRAGMENTFUTUREAUTHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_otp, LAYOUT_FRAGMENTFUTUREAUTHOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_password, LAYOUT_FRAGMENTFUTUREAUTHPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_auth_voucher, LAYOUT_FRAGMENTFUTUREAUTHVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_details, LAYOUT_FRAGMENTFUTUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_favorites_catalog, LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_home, LAYOUT_FRAGMENTFUTUREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main, LAYOUT_FRAGMENTFUTUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main_footer, LAYOUT_FRAGMENTFUTUREMAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_main_header, LAYOUT_FRAGMENTFUTUREMAINHEADER);
    // The entry for 58 comes before the one for 59 here, unlike the constants. SparseIntArray
    // keeps its keys sorted by layout id, so the order of the puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_movie_trailer_palyback, LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_movies_catalog, LAYOUT_FRAGMENTFUTUREMOVIESCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_my_account, LAYOUT_FRAGMENTFUTUREMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_npvr, LAYOUT_FRAGMENTFUTURENPVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_playback_catalog, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_playback_catalog_root, LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_recording_details, LAYOUT_FRAGMENTFUTURERECORDINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_recording_playback, LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_register_email, LAYOUT_FRAGMENTFUTUREREGISTEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_search, LAYOUT_FRAGMENTFUTURESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_settings, LAYOUT_FRAGMENTFUTURESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_settings_option, LAYOUT_FRAGMENTFUTURESETTINGSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_support_header, LAYOUT_FRAGMENTFUTURESUPPORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_support_info, LAYOUT_FRAGMENTFUTURESUPPORTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_catalog, LAYOUT_FRAGMENTFUTURETVCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_program_playback, LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK);
    // As with 58 and 59, the entry for 74 comes before the one for 75. Only the key-value pairs
    // matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_show_trailer_playback, LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_tv_shows_catalog, LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_voucher_activation, LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.future_row_presenter, LAYOUT_FUTUREROWPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.future_row_promos, LAYOUT_FUTUREROWPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_movie, LAYOUT_ITEMELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_movie_genre, LAYOUT_ITEMELLASMOVIEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_related_movie, LAYOUT_ITEMELLASRELATEDMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show, LAYOUT_ITEMELLASTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_catalog, LAYOUT_ITEMELLASTVSHOWCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_details, LAYOUT_ITEMELLASTVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_details_section, LAYOUT_ITEMELLASTVSHOWDETAILSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ellas_tv_show_episode, LAYOUT_ITEMELLASTVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ui_type_selector, LAYOUT_ITEMUITYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.presenter_future_auth_method, LAYOUT_PRESENTERFUTUREAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_action, LAYOUT_VIEWELLASACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_auth_method, LAYOUT_VIEWELLASAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_clock, LAYOUT_VIEWELLASCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_channel, LAYOUT_VIEWELLASEPGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_date, LAYOUT_VIEWELLASEPGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_dialog_date, LAYOUT_VIEWELLASEPGDIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_dialog_program, LAYOUT_VIEWELLASEPGDIALOGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_epg_program, LAYOUT_VIEWELLASEPGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_episode_playback_footer, LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_filter_row, LAYOUT_VIEWELLASHOMEFILTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_item_filter_option, LAYOUT_VIEWELLASHOMEITEMFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_row, LAYOUT_VIEWELLASHOMEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_home_tv_channel_playback, LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_radio_channel, LAYOUT_VIEWELLASITEMRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_tv_channel, LAYOUT_VIEWELLASITEMTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_item_tv_show, LAYOUT_VIEWELLASITEMTVSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie, LAYOUT_VIEWELLASMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie_finishing, LAYOUT_VIEWELLASMOVIEFINISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_movie_playback_footer, LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_customer, LAYOUT_VIEWELLASMYACCOUNTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_subscription, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_my_account_subscription_details_header, LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_playback_category_radio_channel, LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_channel, LAYOUT_VIEWELLASRADIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_channel_grid, LAYOUT_VIEWELLASRADIOCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_radio_playback_footer, LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_recording_item, LAYOUT_VIEWELLASRECORDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_recordings_tab, LAYOUT_VIEWELLASRECORDINGSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_row, LAYOUT_VIEWELLASROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_scheduled_binding, LAYOUT_VIEWELLASSCHEDULEDBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_section, LAYOUT_VIEWELLASSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item, LAYOUT_VIEWELLASSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item_selector, LAYOUT_VIEWELLASSETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_item_switch, LAYOUT_VIEWELLASSETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_settings_subtitles_item, LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_channel, LAYOUT_VIEWELLASTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_channel_grid, LAYOUT_VIEWELLASTVCHANNELGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_guide_footer, LAYOUT_VIEWELLASTVGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ellas_tv_playback_footer, LAYOUT_VIEWELLASTVPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_account_details_option, LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_app_item, LAYOUT_VIEWFUTUREAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_epg_info, LAYOUT_VIEWFUTUREEPGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_episode_playback_footer, LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_main_logo, LAYOUT_VIEWFUTUREMAINLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie, LAYOUT_VIEWFUTUREMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie_details, LAYOUT_VIEWFUTUREMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_movie_playback_footer, LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_back, LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_category, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_country, LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_genre, LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_language, LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_playback_catalog_tv_channel, LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_promo, LAYOUT_VIEWFUTUREPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_recorded_tv_program, LAYOUT_VIEWFUTURERECORDEDTVPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_row_sections, LAYOUT_VIEWFUTUREROWSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_scheduled_recording_tv_program, LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_season_details, LAYOUT_VIEWFUTURESEASONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_section, LAYOUT_VIEWFUTURESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item, LAYOUT_VIEWFUTURESETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item_selector, LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_item_switch, LAYOUT_VIEWFUTURESETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_settings_subtitles_item, LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_subscription, LAYOUT_VIEWFUTURESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_channel, LAYOUT_VIEWFUTURETVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_playback_actions_guide_footer, LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_playback_footer, LAYOUT_VIEWFUTURETVPLAYBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_details, LAYOUT_VIEWFUTURETVSHOWDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_episode, LAYOUT_VIEWFUTURETVSHOWEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_tv_show_season, LAYOUT_VIEWFUTURETVSHOWSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_launcher_app_presenter, LAYOUT_VIEWLAUNCHERAPPPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_movie_playback_finishing_ellas, LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_playback_finishing_future, LAYOUT_VIEWPLAYBACKFINISHINGFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_splash_screen_future, LAYOUT_VIEWSPLASHSCREENFUTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tv_show_playback_finishing_ellas, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tv_show_playback_finishing_future, LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE);
    // item_basic_list is put last and gets 166, the highest id, so it lands in bucket 3 because
    // (166 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_basic_list, LAYOUT_ITEMBASICLIST);
  }

  /**
   * Serves internal ids 1 to 50. For each id it accepts exactly one tag string: a match returns a
   * new binding and anything else throws, so for ids in its range it never returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 1 lands here because (1 - 1) / 50 = 0. equals is called on the literal with the tag as
      // argument, so a tag of another type is simply unequal and reaches the exception rather than
      // a ClassCastException.
      case  LAYOUT_ACTIVITYAPPSLIST: {
        if ("layout/activity_apps_list_0".equals(tag)) {
          return new ActivityAppsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apps_list is invalid. Received: " + tag);
      }
      // Id 2, bucket (2 - 1) / 50 = 0. The match is exact: a tag for another layout, even a valid
      // one, throws here, because the layout id has already fixed the single tag that is accepted.
      case  LAYOUT_ACTIVITYSYSTEMLAUNCHER: {
        if ("layout/activity_system_launcher_0".equals(tag)) {
          return new ActivitySystemLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_launcher is invalid. Received: " + tag);
      }
      // Id 3, (3 - 1) / 50 = 0. Each matching call constructs a fresh binding from component and
      // view, and this class keeps no instance of it.
      case  LAYOUT_ACTIVITYUISWITCHER: {
        if ("layout/activity_ui_switcher_0".equals(tag)) {
          return new ActivityUiSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ui_switcher is invalid. Received: " + tag);
      }
      // Id 4, bucket 0. The exception message drops the layout/ prefix and the _0 suffix and
      // appends the received tag. That tag cannot be null here, because getDataBinder throws first
      // on a null tag.
      case  LAYOUT_DIALOGELLASTRACKSELECTION: {
        if ("layout/dialog_ellas_track_selection_0".equals(tag)) {
          return new DialogEllasTrackSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ellas_track_selection is invalid. Received: " + tag);
      }
      // Id 5, bucket 0. Its tag shares the prefix layout/dialog_future_track_selection with id 6's
      // tag, but equals needs the whole string, so the item layout's tag never matches this case.
      case  LAYOUT_DIALOGFUTURETRACKSELECTION: {
        if ("layout/dialog_future_track_selection_0".equals(tag)) {
          return new DialogFutureTrackSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_future_track_selection is invalid. Received: " + tag);
      }
      // Id 6, (6 - 1) / 50 = 0. This case is reached only when layoutId mapped to 6 in
      // INTERNAL_LAYOUT_ID_LOOKUP, so the tag is checked against this one layout and not searched
      // across all of them.
      case  LAYOUT_DIALOGFUTURETRACKSELECTIONITEM: {
        if ("layout/dialog_future_track_selection_item_0".equals(tag)) {
          return new DialogFutureTrackSelectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_future_track_selection_item is invalid. Received: " + tag);
      }
      // Id 7, bucket 0. component is handed to the binding's constructor as received. This method
      // neither reads nor checks it, so a null component passes through unchanged.
      case  LAYOUT_FRAGMENTAUTHERRORSIMPLE: {
        if ("layout/fragment_auth_error_simple_0".equals(tag)) {
          return new FragmentAuthErrorSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_error_simple is invalid. Received: " + tag);
      }
      // Id 8, bucket 0. Ids 8 and 9 share the prefix fragment_ellas_auth, and the exact compare
      // keeps the password layout's tag from being accepted here.
      case  LAYOUT_FRAGMENTELLASAUTH: {
        if ("layout/fragment_ellas_auth_0".equals(tag)) {
          return new FragmentEllasAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_auth is invalid. Received: " + tag);
      }
      // Id 9, (9 - 1) / 50 = 0. A mismatch throws IllegalArgumentException instead of returning
      // null, so a wrong tag for a known layout fails loudly rather than looking like an unknown
      // layout.
      case  LAYOUT_FRAGMENTELLASAUTHPASSWORD: {
        if ("layout/fragment_ellas_auth_password_0".equals(tag)) {
          return new FragmentEllasAuthPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_auth_password is invalid. Received: " + tag);
      }
      // Id 10, bucket 0, since 9 / 50 = 0. Only the suffix _0 is accepted: a tag with any other
      // suffix throws even when the rest of the name matches.
      case  LAYOUT_FRAGMENTELLASDEVICEAUTH: {
        if ("layout/fragment_ellas_device_auth_0".equals(tag)) {
          return new FragmentEllasDeviceAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_device_auth is invalid. Received: " + tag);
      }
      // Id 11, (11 - 1) / 50 = 0. Returning the binding is the only success path; every branch of
      // this case either returns it or throws.
      case  LAYOUT_FRAGMENTELLASEMAILOTPAUTH: {
        if ("layout/fragment_ellas_email_otp_auth_0".equals(tag)) {
          return new FragmentEllasEmailOtpAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_email_otp_auth is invalid. Received: " + tag);
      }
      // Id 12, bucket 0. It shares the fragment_ellas_epg prefix with id 13, whose tag ends in
      // _dialog_0 and so fails this equals.
      case  LAYOUT_FRAGMENTELLASEPG: {
        if ("layout/fragment_ellas_epg_0".equals(tag)) {
          return new FragmentEllasEpgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_epg is invalid. Received: " + tag);
      }
      // Id 13, (13 - 1) / 50 = 0. Swapping the values of ids 12 and 13 in the constants without
      // changing the table entries would send each layout to the other's case, where it would
      // throw on its own tag.
      case  LAYOUT_FRAGMENTELLASEPGDIALOG: {
        if ("layout/fragment_ellas_epg_dialog_0".equals(tag)) {
          return new FragmentEllasEpgDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_epg_dialog is invalid. Received: " + tag);
      }
      // Id 14, bucket 0. The tag is compared before any construction, so no binding object is
      // created when the tag is wrong.
      case  LAYOUT_FRAGMENTELLASFAVORITESCATALOG: {
        if ("layout/fragment_ellas_favorites_catalog_0".equals(tag)) {
          return new FragmentEllasFavoritesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_favorites_catalog is invalid. Received: " + tag);
      }
      // Id 15, (15 - 1) / 50 = 0. getLayoutId maps this same tag string back to the layout id, so
      // both literals must stay identical for the round trip to hold.
      case  LAYOUT_FRAGMENTELLASHOME: {
        if ("layout/fragment_ellas_home_0".equals(tag)) {
          return new FragmentEllasHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_home is invalid. Received: " + tag);
      }
      // Id 16, bucket 0. Only the tag and the id are checked, not the view's contents, so a view
      // of another layout that carried this exact tag would still pass.
      case  LAYOUT_FRAGMENTELLASLIST: {
        if ("layout/fragment_ellas_list_0".equals(tag)) {
          return new FragmentEllasListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_list is invalid. Received: " + tag);
      }
      // Id 17, (17 - 1) / 50 = 0. Its neighbour, id 18, has the tag fragment_ellas_movie_genres_0.
      // The two differ after the shared movie_ prefix, so neither can satisfy the other's case.
      case  LAYOUT_FRAGMENTELLASMOVIEDETAILS: {
        if ("layout/fragment_ellas_movie_details_0".equals(tag)) {
          return new FragmentEllasMovieDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movie_details is invalid. Received: " + tag);
      }
      // Id 18, bucket 0. As in every case, the block ends in throw, so control never falls through
      // into the next case.
      case  LAYOUT_FRAGMENTELLASMOVIEGENRES: {
        if ("layout/fragment_ellas_movie_genres_0".equals(tag)) {
          return new FragmentEllasMovieGenresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movie_genres is invalid. Received: " + tag);
      }
      // Id 19, (19 - 1) / 50 = 0. The tag spells movies in the plural, matching the constant
      // FRAGMENTELLASMOVIESCATALOG and the key in InnerLayoutIdLookup.
      case  LAYOUT_FRAGMENTELLASMOVIESCATALOG: {
        if ("layout/fragment_ellas_movies_catalog_0".equals(tag)) {
          return new FragmentEllasMoviesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_movies_catalog is invalid. Received: " + tag);
      }
      // Id 20, bucket 0. Id 21 extends this name with _log_in_on_other_devices, and the exact
      // compare keeps that longer tag out of this case.
      case  LAYOUT_FRAGMENTELLASMYACCOUNT: {
        if ("layout/fragment_ellas_my_account_0".equals(tag)) {
          return new FragmentEllasMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_my_account is invalid. Received: " + tag);
      }
      // Id 21, (21 - 1) / 50 = 0. Even the longest tag in this bucket has to match in full, so a
      // truncated tag or one with extra characters leads to the throw.
      case  LAYOUT_FRAGMENTELLASMYACCOUNTLOGINONOTHERDEVICES: {
        if ("layout/fragment_ellas_my_account_log_in_on_other_devices_0".equals(tag)) {
          return new FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_my_account_log_in_on_other_devices is invalid. Received: " + tag);
      }
      // Id 22, bucket 0. A successful match returns straight out of the method, so the final
      // return null is never reached for an id that has a case.
      case  LAYOUT_FRAGMENTELLASPLAYBACKCATALOGROOT: {
        if ("layout/fragment_ellas_playback_catalog_root_0".equals(tag)) {
          return new FragmentEllasPlaybackCatalogRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_playback_catalog_root is invalid. Received: " + tag);
      }
      // Id 23, (23 - 1) / 50 = 0. Ids 23 to 25 all begin with fragment_ellas_radio, and each case
      // accepts only its own full tag.
      case  LAYOUT_FRAGMENTELLASRADIOCATALOG: {
        if ("layout/fragment_ellas_radio_catalog_0".equals(tag)) {
          return new FragmentEllasRadioCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_catalog is invalid. Received: " + tag);
      }
      // Id 24, bucket 0. Its tag is a prefix of id 25's, but equals is not startsWith, so id 25's
      // tag never matches here.
      case  LAYOUT_FRAGMENTELLASRADIOPLAYBACK: {
        if ("layout/fragment_ellas_radio_playback_0".equals(tag)) {
          return new FragmentEllasRadioPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback is invalid. Received: " + tag);
      }
      // Id 25, (25 - 1) / 50 = 0. This case is reached only when layoutId is the layout stored
      // with 25 in INTERNAL_LAYOUT_ID_LOOKUP, never by scanning tags.
      case  LAYOUT_FRAGMENTELLASRADIOPLAYBACKCATALOG: {
        if ("layout/fragment_ellas_radio_playback_catalog_0".equals(tag)) {
          return new FragmentEllasRadioPlaybackCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_radio_playback_catalog is invalid. Received: " + tag);
      }
      // Id 26, bucket 0. Ids 26 to 28 each belong to a recording layout, and only the exact tag
      // for the details layout builds its binding here.
      case  LAYOUT_FRAGMENTELLASRECORDINGDETAILS: {
        if ("layout/fragment_ellas_recording_details_0".equals(tag)) {
          return new FragmentEllasRecordingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recording_details is invalid. Received: " + tag);
      }
      // Id 27, (27 - 1) / 50 = 0. The failure message joins the tag with +, which uses the tag's
      // string form, so a tag that is not a String appears as that text.
      case  LAYOUT_FRAGMENTELLASRECORDINGPLAYBACK: {
        if ("layout/fragment_ellas_recording_playback_0".equals(tag)) {
          return new FragmentEllasRecordingPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recording_playback is invalid. Received: " + tag);
      }
      // Id 28, bucket 0. Its tag has recordings in the plural, unlike ids 26 and 27, so none of
      // the three can accept another's tag.
      case  LAYOUT_FRAGMENTELLASRECORDINGSCATALOG: {
        if ("layout/fragment_ellas_recordings_catalog_0".equals(tag)) {
          return new FragmentEllasRecordingsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_recordings_catalog is invalid. Received: " + tag);
      }
      // Id 29, (29 - 1) / 50 = 0. Its tag differs from that of id 66,
      // fragment_future_register_email, so the two register layouts are not interchangeable.
      case  LAYOUT_FRAGMENTELLASREGISTEREMAIL: {
        if ("layout/fragment_ellas_register_email_0".equals(tag)) {
          return new FragmentEllasRegisterEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_register_email is invalid. Received: " + tag);
      }
      // Id 30, bucket 0. The constant, the tag and the constructed class all carry the
      // scheduled_recordings_dialog name, and the tag must match the InnerLayoutIdLookup key
      // character for character.
      case  LAYOUT_FRAGMENTELLASSCHEDULEDRECORDINGSDIALOG: {
        if ("layout/fragment_ellas_scheduled_recordings_dialog_0".equals(tag)) {
          return new FragmentEllasScheduledRecordingsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_scheduled_recordings_dialog is invalid. Received: " + tag);
      }
      // Id 31, (31 - 1) / 50 = 0. No check here looks at the view beyond its tag; the view is
      // handed straight to the constructor.
      case  LAYOUT_FRAGMENTELLASSEARCH: {
        if ("layout/fragment_ellas_search_0".equals(tag)) {
          return new FragmentEllasSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_search is invalid. Received: " + tag);
      }
      // Id 32, bucket 0. A binding is constructed on every matching call, so two calls for the
      // same view produce two separate objects.
      case  LAYOUT_FRAGMENTELLASSETTINGS: {
        if ("layout/fragment_ellas_settings_0".equals(tag)) {
          return new FragmentEllasSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_settings is invalid. Received: " + tag);
      }
      // Id 33, (33 - 1) / 50 = 0. A wrong tag raises IllegalArgumentException, while a missing tag
      // raises a plain RuntimeException in getDataBinder, so callers can tell the two failures
      // apart by type.
      case  LAYOUT_FRAGMENTELLASSUBSCRIPTIONDETAILS: {
        if ("layout/fragment_ellas_subscription_details_0".equals(tag)) {
          return new FragmentEllasSubscriptionDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_subscription_details is invalid. Received: " + tag);
      }
      // Id 34, bucket 0. A tag holding only the layout name, without the layout/ prefix, would
      // fail the compare, and this case would throw with that name in the message.
      case  LAYOUT_FRAGMENTELLASSUPPORT: {
        if ("layout/fragment_ellas_support_0".equals(tag)) {
          return new FragmentEllasSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_support is invalid. Received: " + tag);
      }
      // Id 35, (35 - 1) / 50 = 0. Ids 35 and 36 share fragment_ellas_tv, and their tags diverge at
      // catalog versus program_playback, keeping each case exclusive.
      case  LAYOUT_FRAGMENTELLASTVCATALOG: {
        if ("layout/fragment_ellas_tv_catalog_0".equals(tag)) {
          return new FragmentEllasTvCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_catalog is invalid. Received: " + tag);
      }
      // Id 36, bucket 0. getDataBinder reads the tag once and passes it in, so this case compares
      // the value read at that call.
      case  LAYOUT_FRAGMENTELLASTVPROGRAMPLAYBACK: {
        if ("layout/fragment_ellas_tv_program_playback_0".equals(tag)) {
          return new FragmentEllasTvProgramPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_program_playback is invalid. Received: " + tag);
      }
      // Id 37, (37 - 1) / 50 = 0. Ids 37 to 39 all start with fragment_ellas_tv_show, and only the
      // full catalog tag is accepted here.
      case  LAYOUT_FRAGMENTELLASTVSHOWCATALOG: {
        if ("layout/fragment_ellas_tv_show_catalog_0".equals(tag)) {
          return new FragmentEllasTvShowCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_catalog is invalid. Received: " + tag);
      }
      // Id 38, bucket 0. Id 84, item_ellas_tv_show_details, is a separate layout in bucket 1 with
      // its own tag and class; the two are never confused, because the layout id picks the case
      // first.
      case  LAYOUT_FRAGMENTELLASTVSHOWDETAILS: {
        if ("layout/fragment_ellas_tv_show_details_0".equals(tag)) {
          return new FragmentEllasTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_details is invalid. Received: " + tag);
      }
      // Id 39, (39 - 1) / 50 = 0. A wrong tag raises the exception before any binding constructor
      // runs, so no partly built binding is left behind.
      case  LAYOUT_FRAGMENTELLASTVSHOWLIST: {
        if ("layout/fragment_ellas_tv_show_list_0".equals(tag)) {
          return new FragmentEllasTvShowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_tv_show_list is invalid. Received: " + tag);
      }
      // Id 40, bucket 0. Its tag differs from id 51's tag, fragment_future_auth_voucher_0, so each
      // voucher layout reaches only its own case and method.
      case  LAYOUT_FRAGMENTELLASVOUCHERAUTH: {
        if ("layout/fragment_ellas_voucher_auth_0".equals(tag)) {
          return new FragmentEllasVoucherAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ellas_voucher_auth is invalid. Received: " + tag);
      }
      // Id 41, (41 - 1) / 50 = 0. Id 42 adds _code to this name, and equals keeps the two email
      // authorization layouts apart.
      case  LAYOUT_FRAGMENTEMAILAUTHORIZATION: {
        if ("layout/fragment_email_authorization_0".equals(tag)) {
          return new FragmentEmailAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_authorization is invalid. Received: " + tag);
      }
      // Id 42, bucket 0. As in every case, the return sits inside the if, so the throw after it
      // runs only on a mismatch.
      case  LAYOUT_FRAGMENTEMAILCODEAUTHORIZATION: {
        if ("layout/fragment_email_code_authorization_0".equals(tag)) {
          return new FragmentEmailCodeAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_code_authorization is invalid. Received: " + tag);
      }
      // Id 43, (43 - 1) / 50 = 0. This tag and the matching InnerLayoutIdLookup key are the same
      // literal. Changing only one of them would make getLayoutId return 0 for a tag this case
      // accepts, or the reverse.
      case  LAYOUT_FRAGMENTFUTUREAPPSCATALOG: {
        if ("layout/fragment_future_apps_catalog_0".equals(tag)) {
          return new FragmentFutureAppsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_apps_catalog is invalid. Received: " + tag);
      }
      // Id 44, bucket 0. Ids 45 to 50 all extend fragment_future_auth, and this shortest form
      // accepts none of their longer tags.
      case  LAYOUT_FRAGMENTFUTUREAUTH: {
        if ("layout/fragment_future_auth_0".equals(tag)) {
          return new FragmentFutureAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth is invalid. Received: " + tag);
      }
      // Id 45, (45 - 1) / 50 = 0. The completed layout gets its own class, and no construction
      // code is shared between related layouts here.
      case  LAYOUT_FRAGMENTFUTUREAUTHCOMPLETED: {
        if ("layout/fragment_future_auth_completed_0".equals(tag)) {
          return new FragmentFutureAuthCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_completed is invalid. Received: " + tag);
      }
      // Id 46, bucket 0. A view whose tag names another layout, passed with this layoutId, reaches
      // the throw rather than being bound as this layout.
      case  LAYOUT_FRAGMENTFUTUREAUTHDEVICE: {
        if ("layout/fragment_future_auth_device_0".equals(tag)) {
          return new FragmentFutureAuthDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_device is invalid. Received: " + tag);
      }
      // Id 47, (47 - 1) / 50 = 0. Together with ids 29 and 66 there are three email-related
      // layouts with three tags and three cases, and none accepts another's tag.
      case  LAYOUT_FRAGMENTFUTUREAUTHEMAIL: {
        if ("layout/fragment_future_auth_email_0".equals(tag)) {
          return new FragmentFutureAuthEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_email is invalid. Received: " + tag);
      }
      // Id 48, bucket 0. Id 7 is fragment_auth_error_simple. This error layout's tag has an extra
      // future_ segment, so it does not match id 7's case.
      case  LAYOUT_FRAGMENTFUTUREAUTHERROR: {
        if ("layout/fragment_future_auth_error_0".equals(tag)) {
          return new FragmentFutureAuthErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_error is invalid. Received: " + tag);
      }
      // Id 49, bucket 0. This otp tag is separate from id 11's email_otp_auth layout, and each is
      // reachable only through its own layout id.
      case  LAYOUT_FRAGMENTFUTUREAUTHOTP: {
        if ("layout/fragment_future_auth_otp_0".equals(tag)) {
          return new FragmentFutureAuthOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_otp is invalid. Received: " + tag);
      }
      // Id 50 is the last id in this method, since (50 - 1) / 50 = 0. Id 51 gives 1 and moves to
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTFUTUREAUTHPASSWORD: {
        if ("layout/fragment_future_auth_password_0".equals(tag)) {
          return new FragmentFutureAuthPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_password is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. getDataBinder routes ids 1 to 50 to this method
    // and each has a case, so null means an id was routed here without its case being added.
    return null;
  }

  /**
   * Serves internal ids 51 to 100, with the same match-or-throw rule per case as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first of bucket 1: (51 - 1) / 50 = 1. Moving this case back into the previous
      // method without changing the divisor would make it unreachable, since getDataBinder sends
      // 51 only here.
      case  LAYOUT_FRAGMENTFUTUREAUTHVOUCHER: {
        if ("layout/fragment_future_auth_voucher_0".equals(tag)) {
          return new FragmentFutureAuthVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_auth_voucher is invalid. Received: " + tag);
      }
      // Id 52, (52 - 1) / 50 = 1. Ids 84 and 134 are other details layouts, and each matches only
      // its own tag string.
      case  LAYOUT_FRAGMENTFUTUREDETAILS: {
        if ("layout/fragment_future_details_0".equals(tag)) {
          return new FragmentFutureDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_details is invalid. Received: " + tag);
      }
      // Id 53, bucket 1. Id 14 has a similar name but is a separate layout with its own tag, so a
      // view tagged for id 14 throws here.
      case  LAYOUT_FRAGMENTFUTUREFAVORITESCATALOG: {
        if ("layout/fragment_future_favorites_catalog_0".equals(tag)) {
          return new FragmentFutureFavoritesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_favorites_catalog is invalid. Received: " + tag);
      }
      // Id 54, (54 - 1) / 50 = 1. A new FragmentFutureHomeBindingImpl is built for each matching
      // call, and the method keeps no reference to it after returning.
      case  LAYOUT_FRAGMENTFUTUREHOME: {
        if ("layout/fragment_future_home_0".equals(tag)) {
          return new FragmentFutureHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_home is invalid. Received: " + tag);
      }
      // Id 55, bucket 1. Ids 56 and 57 extend this name with _footer and _header, and only the
      // bare fragment_future_main_0 tag matches here.
      case  LAYOUT_FRAGMENTFUTUREMAIN: {
        if ("layout/fragment_future_main_0".equals(tag)) {
          return new FragmentFutureMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main is invalid. Received: " + tag);
      }
      // Id 56, (56 - 1) / 50 = 1. The footer and header cases sit next to each other but are
      // independent; the order of cases inside a switch has no effect on which one runs.
      case  LAYOUT_FRAGMENTFUTUREMAINFOOTER: {
        if ("layout/fragment_future_main_footer_0".equals(tag)) {
          return new FragmentFutureMainFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main_footer is invalid. Received: " + tag);
      }
      // Id 57, bucket 1. The failure message names fragment_future_main_header, which shows which
      // case rejected the tag when several similar layouts exist.
      case  LAYOUT_FRAGMENTFUTUREMAINHEADER: {
        if ("layout/fragment_future_main_header_0".equals(tag)) {
          return new FragmentFutureMainHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_main_header is invalid. Received: " + tag);
      }
      // Id 58, (58 - 1) / 50 = 1. This layout's constant is declared after id 59's, but the case
      // is chosen by value, so the declaration order of the constants changes nothing here.
      case  LAYOUT_FRAGMENTFUTUREMOVIETRAILERPALYBACK: {
        if ("layout/fragment_future_movie_trailer_palyback_0".equals(tag)) {
          return new FragmentFutureMovieTrailerPalybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_movie_trailer_palyback is invalid. Received: " + tag);
      }
      // Id 59, bucket 1. Its tag, movies_catalog, differs from id 58's movie_trailer_palyback
      // after the shared movie prefix.
      case  LAYOUT_FRAGMENTFUTUREMOVIESCATALOG: {
        if ("layout/fragment_future_movies_catalog_0".equals(tag)) {
          return new FragmentFutureMoviesCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_movies_catalog is invalid. Received: " + tag);
      }
      // Id 60, (60 - 1) / 50 = 1. Id 20 has a similar name, but each is reached through its own
      // layout id and tag, so neither case can stand in for the other.
      case  LAYOUT_FRAGMENTFUTUREMYACCOUNT: {
        if ("layout/fragment_future_my_account_0".equals(tag)) {
          return new FragmentFutureMyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_my_account is invalid. Received: " + tag);
      }
      // Id 61, bucket 1. The tag, the constant and the class all use npvr as written, and the tag
      // must equal the InnerLayoutIdLookup key for getLayoutId to line up with this case.
      case  LAYOUT_FRAGMENTFUTURENPVR: {
        if ("layout/fragment_future_npvr_0".equals(tag)) {
          return new FragmentFutureNpvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_npvr is invalid. Received: " + tag);
      }
      // Id 62, (62 - 1) / 50 = 1. Id 63 adds _root to this name, and equals keeps the root
      // layout's tag out of this case.
      case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOG: {
        if ("layout/fragment_future_playback_catalog_0".equals(tag)) {
          return new FragmentFuturePlaybackCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_playback_catalog is invalid. Received: " + tag);
      }
      // Id 63, bucket 1. Id 22, fragment_ellas_playback_catalog_root, is a separate layout in
      // bucket 0 with its own case.
      case  LAYOUT_FRAGMENTFUTUREPLAYBACKCATALOGROOT: {
        if ("layout/fragment_future_playback_catalog_root_0".equals(tag)) {
          return new FragmentFuturePlaybackCatalogRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_playback_catalog_root is invalid. Received: " + tag);
      }
      // Id 64, (64 - 1) / 50 = 1. This case matches only recording_details under the future_ name,
      // so id 26's tag is rejected here.
      case  LAYOUT_FRAGMENTFUTURERECORDINGDETAILS: {
        if ("layout/fragment_future_recording_details_0".equals(tag)) {
          return new FragmentFutureRecordingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_recording_details is invalid. Received: " + tag);
      }
      // Id 65, bucket 1. A mismatch reports the received tag as it is, so the message shows which
      // tag the view actually carried.
      case  LAYOUT_FRAGMENTFUTURERECORDINGPLAYBACK: {
        if ("layout/fragment_future_recording_playback_0".equals(tag)) {
          return new FragmentFutureRecordingPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_recording_playback is invalid. Received: " + tag);
      }
      // Id 66, (66 - 1) / 50 = 1. Its tag is distinct from those of ids 29 and 47, so each
      // email-entry layout reaches only its own binding class.
      case  LAYOUT_FRAGMENTFUTUREREGISTEREMAIL: {
        if ("layout/fragment_future_register_email_0".equals(tag)) {
          return new FragmentFutureRegisterEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_register_email is invalid. Received: " + tag);
      }
      // Id 67, bucket 1. This search layout and id 31's each have their own case, so a view tagged
      // for id 31 and passed with this layoutId throws.
      case  LAYOUT_FRAGMENTFUTURESEARCH: {
        if ("layout/fragment_future_search_0".equals(tag)) {
          return new FragmentFutureSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_search is invalid. Received: " + tag);
      }
      // Id 68, (68 - 1) / 50 = 1. Id 69 appends _option to this name, and the exact compare keeps
      // the two settings layouts apart.
      case  LAYOUT_FRAGMENTFUTURESETTINGS: {
        if ("layout/fragment_future_settings_0".equals(tag)) {
          return new FragmentFutureSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_settings is invalid. Received: " + tag);
      }
      // Id 69, bucket 1. This layout is distinct from the settings item views at ids 149 to 152,
      // which sit in buckets 2 and 3 with their own tags.
      case  LAYOUT_FRAGMENTFUTURESETTINGSOPTION: {
        if ("layout/fragment_future_settings_option_0".equals(tag)) {
          return new FragmentFutureSettingsOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_settings_option is invalid. Received: " + tag);
      }
      // Id 70, (70 - 1) / 50 = 1. Ids 70 and 71 share fragment_future_support_ and differ at
      // header versus info.
      case  LAYOUT_FRAGMENTFUTURESUPPORTHEADER: {
        if ("layout/fragment_future_support_header_0".equals(tag)) {
          return new FragmentFutureSupportHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_support_header is invalid. Received: " + tag);
      }
      // Id 71, bucket 1. A match returns from inside the if, and the throw below runs only for a
      // tag other than fragment_future_support_info_0.
      case  LAYOUT_FRAGMENTFUTURESUPPORTINFO: {
        if ("layout/fragment_future_support_info_0".equals(tag)) {
          return new FragmentFutureSupportInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_support_info is invalid. Received: " + tag);
      }
      // Id 72, (72 - 1) / 50 = 1. Id 35 is the bucket-0 tv_catalog case, and the segment after
      // fragment_ keeps the two tags distinct.
      case  LAYOUT_FRAGMENTFUTURETVCATALOG: {
        if ("layout/fragment_future_tv_catalog_0".equals(tag)) {
          return new FragmentFutureTvCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_catalog is invalid. Received: " + tag);
      }
      // Id 73, bucket 1. Id 36 has a similar name, but this case is reached only for its own
      // layout id, because getDataBinder never routes by tag alone.
      case  LAYOUT_FRAGMENTFUTURETVPROGRAMPLAYBACK: {
        if ("layout/fragment_future_tv_program_playback_0".equals(tag)) {
          return new FragmentFutureTvProgramPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_program_playback is invalid. Received: " + tag);
      }
      // Id 74, (74 - 1) / 50 = 1. Its constant is declared after id 75's, yet it is case 74 by
      // value; the switch does not depend on which constant was written first.
      case  LAYOUT_FRAGMENTFUTURETVSHOWTRAILERPLAYBACK: {
        if ("layout/fragment_future_tv_show_trailer_playback_0".equals(tag)) {
          return new FragmentFutureTvShowTrailerPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_show_trailer_playback is invalid. Received: " + tag);
      }
      // Id 75, bucket 1. Its tag uses tv_shows in the plural, unlike id 37's tv_show_catalog, so
      // the two catalog layouts never share a case.
      case  LAYOUT_FRAGMENTFUTURETVSHOWSCATALOG: {
        if ("layout/fragment_future_tv_shows_catalog_0".equals(tag)) {
          return new FragmentFutureTvShowsCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_tv_shows_catalog is invalid. Received: " + tag);
      }
      // Id 76, (76 - 1) / 50 = 1. This is the last fragment_ layout in this run; ids 77 and 78,
      // which follow, use future_row_ names.
      case  LAYOUT_FRAGMENTFUTUREVOUCHERACTIVATION: {
        if ("layout/fragment_future_voucher_activation_0".equals(tag)) {
          return new FragmentFutureVoucherActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_future_voucher_activation is invalid. Received: " + tag);
      }
      // Id 77, bucket 1. The tag has no fragment_ or view_ prefix, just
      // layout/future_row_presenter_0, and it must match in exactly that form.
      case  LAYOUT_FUTUREROWPRESENTER: {
        if ("layout/future_row_presenter_0".equals(tag)) {
          return new FutureRowPresenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for future_row_presenter is invalid. Received: " + tag);
      }
      // Id 78, (78 - 1) / 50 = 1. It shares future_row_ with id 77, and the ending, promos versus
      // presenter, decides which case accepts a tag.
      case  LAYOUT_FUTUREROWPROMOS: {
        if ("layout/future_row_promos_0".equals(tag)) {
          return new FutureRowPromosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for future_row_promos is invalid. Received: " + tag);
      }
      // Id 79, bucket 1. Ids 79 to 86 use item_ellas_ names. This one accepts only the plain movie
      // tag, not movie_genre.
      case  LAYOUT_ITEMELLASMOVIE: {
        if ("layout/item_ellas_movie_0".equals(tag)) {
          return new ItemEllasMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_movie is invalid. Received: " + tag);
      }
      // Id 80, (80 - 1) / 50 = 1. Its tag extends id 79's with _genre, and each case rejects the
      // other's string.
      case  LAYOUT_ITEMELLASMOVIEGENRE: {
        if ("layout/item_ellas_movie_genre_0".equals(tag)) {
          return new ItemEllasMovieGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_movie_genre is invalid. Received: " + tag);
      }
      // Id 81, bucket 1. A third movie item layout with its own tag: a related_movie view sent
      // with id 79's layoutId throws in that case, not here.
      case  LAYOUT_ITEMELLASRELATEDMOVIE: {
        if ("layout/item_ellas_related_movie_0".equals(tag)) {
          return new ItemEllasRelatedMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_related_movie is invalid. Received: " + tag);
      }
      // Id 82, (82 - 1) / 50 = 1. Ids 83 to 86 extend item_ellas_tv_show, and only the bare form
      // matches here.
      case  LAYOUT_ITEMELLASTVSHOW: {
        if ("layout/item_ellas_tv_show_0".equals(tag)) {
          return new ItemEllasTvShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show is invalid. Received: " + tag);
      }
      // Id 83, bucket 1. Id 37 is fragment_ellas_tv_show_catalog, and the item_ and fragment_
      // prefixes keep the two catalog tags distinct.
      case  LAYOUT_ITEMELLASTVSHOWCATALOG: {
        if ("layout/item_ellas_tv_show_catalog_0".equals(tag)) {
          return new ItemEllasTvShowCatalogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_catalog is invalid. Received: " + tag);
      }
      // Id 84, (84 - 1) / 50 = 1. Id 85 adds _section to this name, and equals stops that tag from
      // matching here.
      case  LAYOUT_ITEMELLASTVSHOWDETAILS: {
        if ("layout/item_ellas_tv_show_details_0".equals(tag)) {
          return new ItemEllasTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_details is invalid. Received: " + tag);
      }
      // Id 85, bucket 1. This is one of the longer tags in the bucket, and a difference in any
      // single character sends the call to the throw.
      case  LAYOUT_ITEMELLASTVSHOWDETAILSSECTION: {
        if ("layout/item_ellas_tv_show_details_section_0".equals(tag)) {
          return new ItemEllasTvShowDetailsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_details_section is invalid. Received: " + tag);
      }
      // Id 86, (86 - 1) / 50 = 1. This episode item and id 158's view_future_tv_show_episode are
      // separate layouts in different buckets.
      case  LAYOUT_ITEMELLASTVSHOWEPISODE: {
        if ("layout/item_ellas_tv_show_episode_0".equals(tag)) {
          return new ItemEllasTvShowEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ellas_tv_show_episode is invalid. Received: " + tag);
      }
      // Id 87, bucket 1. The item_ui_type_selector layout goes through the same exact-tag check as
      // the rest, and nothing here depends on where it is used.
      case  LAYOUT_ITEMUITYPESELECTOR: {
        if ("layout/item_ui_type_selector_0".equals(tag)) {
          return new ItemUiTypeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ui_type_selector is invalid. Received: " + tag);
      }
      // Id 88, (88 - 1) / 50 = 1. Id 90 is view_ellas_auth_method, and the presenter_ prefix keeps
      // this tag distinct from it.
      case  LAYOUT_PRESENTERFUTUREAUTHMETHOD: {
        if ("layout/presenter_future_auth_method_0".equals(tag)) {
          return new PresenterFutureAuthMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for presenter_future_auth_method is invalid. Received: " + tag);
      }
      // Id 89, bucket 1. Ids 89 to 127 all use view_ellas_ names and span buckets 1 and 2, split
      // between 100 and 101 by the divisor.
      case  LAYOUT_VIEWELLASACTION: {
        if ("layout/view_ellas_action_0".equals(tag)) {
          return new ViewEllasActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_action is invalid. Received: " + tag);
      }
      // Id 90, (90 - 1) / 50 = 1. The binding is built with the same component that was passed to
      // getDataBinder, unchanged by this method.
      case  LAYOUT_VIEWELLASAUTHMETHOD: {
        if ("layout/view_ellas_auth_method_0".equals(tag)) {
          return new ViewEllasAuthMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_auth_method is invalid. Received: " + tag);
      }
      // Id 91, bucket 1. A short tag, layout/view_ellas_clock_0, checked with the same exact
      // equals as the longer ones.
      case  LAYOUT_VIEWELLASCLOCK: {
        if ("layout/view_ellas_clock_0".equals(tag)) {
          return new ViewEllasClockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_clock is invalid. Received: " + tag);
      }
      // Id 92, (92 - 1) / 50 = 1. Ids 92 to 96 all start with view_ellas_epg, and each case takes
      // only its own full tag.
      case  LAYOUT_VIEWELLASEPGCHANNEL: {
        if ("layout/view_ellas_epg_channel_0".equals(tag)) {
          return new ViewEllasEpgChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_channel is invalid. Received: " + tag);
      }
      // Id 93, bucket 1. Its tag is epg_date while id 94's is epg_dialog_date; the extra dialog_
      // segment keeps them apart.
      case  LAYOUT_VIEWELLASEPGDATE: {
        if ("layout/view_ellas_epg_date_0".equals(tag)) {
          return new ViewEllasEpgDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_date is invalid. Received: " + tag);
      }
      // Id 94, (94 - 1) / 50 = 1. Ids 94 and 95 share epg_dialog_ and differ at date versus
      // program.
      case  LAYOUT_VIEWELLASEPGDIALOGDATE: {
        if ("layout/view_ellas_epg_dialog_date_0".equals(tag)) {
          return new ViewEllasEpgDialogDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_date is invalid. Received: " + tag);
      }
      // Id 95, bucket 1. Id 96 is view_ellas_epg_program. The dialog_ segment here is the only
      // difference, and it still makes the tags unequal.
      case  LAYOUT_VIEWELLASEPGDIALOGPROGRAM: {
        if ("layout/view_ellas_epg_dialog_program_0".equals(tag)) {
          return new ViewEllasEpgDialogProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_dialog_program is invalid. Received: " + tag);
      }
      // Id 96, (96 - 1) / 50 = 1. This tag is shorter than id 95's, and equals also compares
      // lengths, so neither matches the other.
      case  LAYOUT_VIEWELLASEPGPROGRAM: {
        if ("layout/view_ellas_epg_program_0".equals(tag)) {
          return new ViewEllasEpgProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_epg_program is invalid. Received: " + tag);
      }
      // Id 97, bucket 1. Ids 107, 114, 127 and 131 are also playback footer layouts, each with its
      // own tag, class and case.
      case  LAYOUT_VIEWELLASEPISODEPLAYBACKFOOTER: {
        if ("layout/view_ellas_episode_playback_footer_0".equals(tag)) {
          return new ViewEllasEpisodePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_episode_playback_footer is invalid. Received: " + tag);
      }
      // Id 98, (98 - 1) / 50 = 1. Ids 98 to 101 start with view_ellas_home_, and this one accepts
      // only home_filter_row.
      case  LAYOUT_VIEWELLASHOMEFILTERROW: {
        if ("layout/view_ellas_home_filter_row_0".equals(tag)) {
          return new ViewEllasHomeFilterRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_filter_row is invalid. Received: " + tag);
      }
      // Id 99, bucket 1. This filter option tag is separate from id 98's filter row tag despite
      // the shared home_ and filter words.
      case  LAYOUT_VIEWELLASHOMEITEMFILTEROPTION: {
        if ("layout/view_ellas_home_item_filter_option_0".equals(tag)) {
          return new ViewEllasHomeItemFilterOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_item_filter_option is invalid. Received: " + tag);
      }
      // Id 100 is the last id in this method, since (100 - 1) / 50 = 1. Id 101 gives 100 / 50 = 2
      // and goes to internalGetViewDataBinding2.
      case  LAYOUT_VIEWELLASHOMEROW: {
        if ("layout/view_ellas_home_row_0".equals(tag)) {
          return new ViewEllasHomeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_row is invalid. Received: " + tag);
      }
    }
    // Null here means an id from 51 to 100 has no case in this switch.
    return null;
  }

  /**
   * Serves internal ids 101 to 150, with the same match-or-throw rule per case.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101 is the first of bucket 2: (101 - 1) / 50 = 2. It shares view_ellas_home_ with ids
      // 98 to 100 but is routed to a different method by its value alone.
      case  LAYOUT_VIEWELLASHOMETVCHANNELPLAYBACK: {
        if ("layout/view_ellas_home_tv_channel_playback_0".equals(tag)) {
          return new ViewEllasHomeTvChannelPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_home_tv_channel_playback is invalid. Received: " + tag);
      }
      // Id 102, (102 - 1) / 50 = 2. Ids 102 to 104 use view_ellas_item_. Id 112,
      // view_ellas_radio_channel, is a different layout with a different tag.
      case  LAYOUT_VIEWELLASITEMRADIOCHANNEL: {
        if ("layout/view_ellas_item_radio_channel_0".equals(tag)) {
          return new ViewEllasItemRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_radio_channel is invalid. Received: " + tag);
      }
      // Id 103, bucket 2. Id 124 is view_ellas_tv_channel, and the item_ segment makes the two
      // tags unequal.
      case  LAYOUT_VIEWELLASITEMTVCHANNEL: {
        if ("layout/view_ellas_item_tv_channel_0".equals(tag)) {
          return new ViewEllasItemTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_tv_channel is invalid. Received: " + tag);
      }
      // Id 104, (104 - 1) / 50 = 2. It is distinct from id 82's item_ellas_tv_show: the prefixes
      // view_ellas_item_ and item_ellas_ differ, so each case accepts only one of them.
      case  LAYOUT_VIEWELLASITEMTVSHOW: {
        if ("layout/view_ellas_item_tv_show_0".equals(tag)) {
          return new ViewEllasItemTvShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_item_tv_show is invalid. Received: " + tag);
      }
      // Id 105, bucket 2. Ids 106 and 107 extend view_ellas_movie with _finishing and
      // _playback_footer, and only the bare form matches here.
      case  LAYOUT_VIEWELLASMOVIE: {
        if ("layout/view_ellas_movie_0".equals(tag)) {
          return new ViewEllasMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie is invalid. Received: " + tag);
      }
      // Id 106, (106 - 1) / 50 = 2. Id 161, view_movie_playback_finishing_ellas, is a separate
      // layout whose tag orders the words differently.
      case  LAYOUT_VIEWELLASMOVIEFINISHING: {
        if ("layout/view_ellas_movie_finishing_0".equals(tag)) {
          return new ViewEllasMovieFinishingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie_finishing is invalid. Received: " + tag);
      }
      // Id 107, bucket 2. A returned binding ends the method, so the code after the switch is not
      // reached for this id.
      case  LAYOUT_VIEWELLASMOVIEPLAYBACKFOOTER: {
        if ("layout/view_ellas_movie_playback_footer_0".equals(tag)) {
          return new ViewEllasMoviePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_movie_playback_footer is invalid. Received: " + tag);
      }
      // Id 108, (108 - 1) / 50 = 2. Ids 108 to 110 start with view_ellas_my_account_, and this one
      // accepts only the customer tag.
      case  LAYOUT_VIEWELLASMYACCOUNTCUSTOMER: {
        if ("layout/view_ellas_my_account_customer_0".equals(tag)) {
          return new ViewEllasMyAccountCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_customer is invalid. Received: " + tag);
      }
      // Id 109, bucket 2. Id 110 extends this name with _details_header, and the exact compare
      // keeps that longer tag out of this case.
      case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTION: {
        if ("layout/view_ellas_my_account_subscription_0".equals(tag)) {
          return new ViewEllasMyAccountSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription is invalid. Received: " + tag);
      }
      // Id 110, (110 - 1) / 50 = 2. This is among the longest tags in the method, and every
      // character of it must match the view's tag.
      case  LAYOUT_VIEWELLASMYACCOUNTSUBSCRIPTIONDETAILSHEADER: {
        if ("layout/view_ellas_my_account_subscription_details_header_0".equals(tag)) {
          return new ViewEllasMyAccountSubscriptionDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_my_account_subscription_details_header is invalid. Received: " + tag);
      }
      // Id 111, bucket 2. The playback_category_radio_channel layout is separate from ids 102, 112
      // and 113 even though all of them contain radio_channel.
      case  LAYOUT_VIEWELLASPLAYBACKCATEGORYRADIOCHANNEL: {
        if ("layout/view_ellas_playback_category_radio_channel_0".equals(tag)) {
          return new ViewEllasPlaybackCategoryRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_playback_category_radio_channel is invalid. Received: " + tag);
      }
      // Id 112, (112 - 1) / 50 = 2. Id 113 adds _grid to this name, and the exact compare rejects
      // the grid tag here.
      case  LAYOUT_VIEWELLASRADIOCHANNEL: {
        if ("layout/view_ellas_radio_channel_0".equals(tag)) {
          return new ViewEllasRadioChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_channel is invalid. Received: " + tag);
      }
      // Id 113, bucket 2. Id 125 is view_ellas_tv_channel_grid, and the two grid layouts differ in
      // radio versus tv.
      case  LAYOUT_VIEWELLASRADIOCHANNELGRID: {
        if ("layout/view_ellas_radio_channel_grid_0".equals(tag)) {
          return new ViewEllasRadioChannelGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_channel_grid is invalid. Received: " + tag);
      }
      // Id 114, (114 - 1) / 50 = 2. One of the view_ellas_ playback footers: each footer id maps
      // to its own class and throws on the other footers' tags.
      case  LAYOUT_VIEWELLASRADIOPLAYBACKFOOTER: {
        if ("layout/view_ellas_radio_playback_footer_0".equals(tag)) {
          return new ViewEllasRadioPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_radio_playback_footer is invalid. Received: " + tag);
      }
      // Id 115, bucket 2. recording_item here and recordings_tab at id 116 differ in the s of
      // recordings as well as in the last word.
      case  LAYOUT_VIEWELLASRECORDINGITEM: {
        if ("layout/view_ellas_recording_item_0".equals(tag)) {
          return new ViewEllasRecordingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_recording_item is invalid. Received: " + tag);
      }
      // Id 116, (116 - 1) / 50 = 2. A mismatch here does not try other cases or methods; the throw
      // ends the lookup for this view.
      case  LAYOUT_VIEWELLASRECORDINGSTAB: {
        if ("layout/view_ellas_recordings_tab_0".equals(tag)) {
          return new ViewEllasRecordingsTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_recordings_tab is invalid. Received: " + tag);
      }
      // Id 117, (117 - 1) / 50 = 2. Id 100 is view_ellas_home_row, and the home_ segment there
      // makes the two row tags unequal.
      case  LAYOUT_VIEWELLASROW: {
        if ("layout/view_ellas_row_0".equals(tag)) {
          return new ViewEllasRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_row is invalid. Received: " + tag);
      }
      // Id 118, bucket 2. The constant, the tag and the class keep the name scheduled_binding as
      // written, which is why the class reads ScheduledBindingBindingImpl.
      case  LAYOUT_VIEWELLASSCHEDULEDBINDING: {
        if ("layout/view_ellas_scheduled_binding_0".equals(tag)) {
          return new ViewEllasScheduledBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_scheduled_binding is invalid. Received: " + tag);
      }
      // Id 119, (119 - 1) / 50 = 2. Id 148 is view_future_section, and each section layout reaches
      // its own case only through its layout id.
      case  LAYOUT_VIEWELLASSECTION: {
        if ("layout/view_ellas_section_0".equals(tag)) {
          return new ViewEllasSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_section is invalid. Received: " + tag);
      }
      // Id 120, bucket 2. Ids 121 to 123 extend view_ellas_settings_, and this case accepts only
      // the bare settings_item tag.
      case  LAYOUT_VIEWELLASSETTINGSITEM: {
        if ("layout/view_ellas_settings_item_0".equals(tag)) {
          return new ViewEllasSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item is invalid. Received: " + tag);
      }
      // Id 121, (121 - 1) / 50 = 2. This is the selector variant, and equals rejects the tag of
      // the switch variant at id 122.
      case  LAYOUT_VIEWELLASSETTINGSITEMSELECTOR: {
        if ("layout/view_ellas_settings_item_selector_0".equals(tag)) {
          return new ViewEllasSettingsItemSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item_selector is invalid. Received: " + tag);
      }
      // Id 122, bucket 2. Id 151, view_future_settings_item_switch, is handled in bucket 3 with
      // its own tag.
      case  LAYOUT_VIEWELLASSETTINGSITEMSWITCH: {
        if ("layout/view_ellas_settings_item_switch_0".equals(tag)) {
          return new ViewEllasSettingsItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_item_switch is invalid. Received: " + tag);
      }
      // Id 123, (123 - 1) / 50 = 2. Its name puts subtitles between settings and item, so its tag
      // is not an extension of id 120's.
      case  LAYOUT_VIEWELLASSETTINGSSUBTITLESITEM: {
        if ("layout/view_ellas_settings_subtitles_item_0".equals(tag)) {
          return new ViewEllasSettingsSubtitlesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_settings_subtitles_item is invalid. Received: " + tag);
      }
      // Id 124, bucket 2. Ids 125 to 127 start with view_ellas_tv_, and only the plain tv_channel
      // tag matches here.
      case  LAYOUT_VIEWELLASTVCHANNEL: {
        if ("layout/view_ellas_tv_channel_0".equals(tag)) {
          return new ViewEllasTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_channel is invalid. Received: " + tag);
      }
      // Id 125, (125 - 1) / 50 = 2. The grid tag differs from id 124's by its _grid ending, so a
      // view tagged for one fails in the other's case.
      case  LAYOUT_VIEWELLASTVCHANNELGRID: {
        if ("layout/view_ellas_tv_channel_grid_0".equals(tag)) {
          return new ViewEllasTvChannelGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_channel_grid is invalid. Received: " + tag);
      }
      // Id 126, bucket 2. This guide footer and id 127's playback footer share view_ellas_tv_ and
      // _footer but differ in the middle word.
      case  LAYOUT_VIEWELLASTVGUIDEFOOTER: {
        if ("layout/view_ellas_tv_guide_footer_0".equals(tag)) {
          return new ViewEllasTvGuideFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_guide_footer is invalid. Received: " + tag);
      }
      // Id 127, (127 - 1) / 50 = 2. This is the last view_ellas_ layout. Ids 128 onward use
      // view_future_ names and continue in this method up to 150.
      case  LAYOUT_VIEWELLASTVPLAYBACKFOOTER: {
        if ("layout/view_ellas_tv_playback_footer_0".equals(tag)) {
          return new ViewEllasTvPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ellas_tv_playback_footer is invalid. Received: " + tag);
      }
      // Id 128, bucket 2. The first of the view_future_ run, matched exactly like the cases before
      // it with no special handling.
      case  LAYOUT_VIEWFUTUREACCOUNTDETAILSOPTION: {
        if ("layout/view_future_account_details_option_0".equals(tag)) {
          return new ViewFutureAccountDetailsOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_account_details_option is invalid. Received: " + tag);
      }
      // Id 129, (129 - 1) / 50 = 2. Id 160, view_launcher_app_presenter, is another app-related
      // layout with a separate tag and case.
      case  LAYOUT_VIEWFUTUREAPPITEM: {
        if ("layout/view_future_app_item_0".equals(tag)) {
          return new ViewFutureAppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_app_item is invalid. Received: " + tag);
      }
      // Id 130, bucket 2. This is the only epg layout with the future_ segment; the view_ellas_epg
      // views sit at ids 92 to 96 in bucket 1.
      case  LAYOUT_VIEWFUTUREEPGINFO: {
        if ("layout/view_future_epg_info_0".equals(tag)) {
          return new ViewFutureEpgInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_epg_info is invalid. Received: " + tag);
      }
      // Id 131, (131 - 1) / 50 = 2. Id 97 is view_ellas_episode_playback_footer, and the two
      // footers differ only in the segment after view_.
      case  LAYOUT_VIEWFUTUREEPISODEPLAYBACKFOOTER: {
        if ("layout/view_future_episode_playback_footer_0".equals(tag)) {
          return new ViewFutureEpisodePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_episode_playback_footer is invalid. Received: " + tag);
      }
      // Id 132, bucket 2. A failed compare reports main_logo in the message, which keeps it apart
      // from the fragment_future_main cases at ids 55 to 57.
      case  LAYOUT_VIEWFUTUREMAINLOGO: {
        if ("layout/view_future_main_logo_0".equals(tag)) {
          return new ViewFutureMainLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_main_logo is invalid. Received: " + tag);
      }
      // Id 133, (133 - 1) / 50 = 2. Ids 134 and 135 extend view_future_movie, and only the bare
      // tag matches here.
      case  LAYOUT_VIEWFUTUREMOVIE: {
        if ("layout/view_future_movie_0".equals(tag)) {
          return new ViewFutureMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie is invalid. Received: " + tag);
      }
      // Id 134, bucket 2. Id 52, fragment_future_details, and id 17, fragment_ellas_movie_details,
      // are also details layouts, and each is accepted in one case only.
      case  LAYOUT_VIEWFUTUREMOVIEDETAILS: {
        if ("layout/view_future_movie_details_0".equals(tag)) {
          return new ViewFutureMovieDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie_details is invalid. Received: " + tag);
      }
      // Id 135, (135 - 1) / 50 = 2. This movie playback footer and id 107's differ in the segment
      // after view_, so neither tag matches the other's case.
      case  LAYOUT_VIEWFUTUREMOVIEPLAYBACKFOOTER: {
        if ("layout/view_future_movie_playback_footer_0".equals(tag)) {
          return new ViewFutureMoviePlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_movie_playback_footer is invalid. Received: " + tag);
      }
      // Id 136, bucket 2. Ids 136 to 142 share view_future_playback_catalog_, and this one accepts
      // only the _back ending.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGBACK: {
        if ("layout/view_future_playback_catalog_back_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_back is invalid. Received: " + tag);
      }
      // Id 137, (137 - 1) / 50 = 2. Its name repeats catalog, as in catalog_catalog_category, and
      // the tag must carry that repetition to match.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATALOGCATEGORY: {
        if ("layout/view_future_playback_catalog_catalog_category_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCatalogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_catalog_category is invalid. Received: " + tag);
      }
      // Id 138, bucket 2. Without the doubled catalog, this tag differs from id 137's, so each of
      // the two category layouts reaches only its own class.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCATEGORY: {
        if ("layout/view_future_playback_catalog_category_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_category is invalid. Received: " + tag);
      }
      // Id 139, (139 - 1) / 50 = 2. Only the country ending separates this tag from those of its
      // playback_catalog siblings.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGCOUNTRY: {
        if ("layout/view_future_playback_catalog_country_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_country is invalid. Received: " + tag);
      }
      // Id 140, bucket 2. Id 18, fragment_ellas_movie_genres, and id 80, item_ellas_movie_genre,
      // are other genre layouts; this genre view has its own tag and class.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGGENRE: {
        if ("layout/view_future_playback_catalog_genre_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_genre is invalid. Received: " + tag);
      }
      // Id 141, (141 - 1) / 50 = 2. Each playback_catalog filter layout, whether country, genre or
      // language, gets a fresh binding from its own constructor.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGLANGUAGE: {
        if ("layout/view_future_playback_catalog_language_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_language is invalid. Received: " + tag);
      }
      // Id 142, bucket 2. The last playback_catalog_ layout; its tv_channel ending does not make
      // it match id 154's view_future_tv_channel tag.
      case  LAYOUT_VIEWFUTUREPLAYBACKCATALOGTVCHANNEL: {
        if ("layout/view_future_playback_catalog_tv_channel_0".equals(tag)) {
          return new ViewFuturePlaybackCatalogTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_playback_catalog_tv_channel is invalid. Received: " + tag);
      }
      // Id 143, (143 - 1) / 50 = 2. Id 78 is future_row_promos, while the promo view here has the
      // view_future_ prefix and a singular name.
      case  LAYOUT_VIEWFUTUREPROMO: {
        if ("layout/view_future_promo_0".equals(tag)) {
          return new ViewFuturePromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_promo is invalid. Received: " + tag);
      }
      // Id 144, bucket 2. The recorded_tv_program tag and id 146's scheduled_recording_tv_program
      // tag share the tv_program ending but differ before it.
      case  LAYOUT_VIEWFUTURERECORDEDTVPROGRAM: {
        if ("layout/view_future_recorded_tv_program_0".equals(tag)) {
          return new ViewFutureRecordedTvProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_recorded_tv_program is invalid. Received: " + tag);
      }
      // Id 145, (145 - 1) / 50 = 2. Id 77 is future_row_presenter; both are row layouts, but their
      // tags are unrelated.
      case  LAYOUT_VIEWFUTUREROWSECTIONS: {
        if ("layout/view_future_row_sections_0".equals(tag)) {
          return new ViewFutureRowSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_row_sections is invalid. Received: " + tag);
      }
      // Id 146, bucket 2. This is one of the longer tags in the method, and any shortened or
      // altered form throws here.
      case  LAYOUT_VIEWFUTURESCHEDULEDRECORDINGTVPROGRAM: {
        if ("layout/view_future_scheduled_recording_tv_program_0".equals(tag)) {
          return new ViewFutureScheduledRecordingTvProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_scheduled_recording_tv_program is invalid. Received: " + tag);
      }
      // Id 147, (147 - 1) / 50 = 2. Id 159, view_future_tv_show_season, is in bucket 3, and
      // season_details here is a separate layout.
      case  LAYOUT_VIEWFUTURESEASONDETAILS: {
        if ("layout/view_future_season_details_0".equals(tag)) {
          return new ViewFutureSeasonDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_season_details is invalid. Received: " + tag);
      }
      // Id 148, bucket 2. Id 145 is view_future_row_sections. The section here is singular and has
      // no row_ segment.
      case  LAYOUT_VIEWFUTURESECTION: {
        if ("layout/view_future_section_0".equals(tag)) {
          return new ViewFutureSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_section is invalid. Received: " + tag);
      }
      // Id 149, (149 - 1) / 50 = 2. Ids 150 to 152 extend view_future_settings_, and the bare
      // settings_item tag is the only one accepted here.
      case  LAYOUT_VIEWFUTURESETTINGSITEM: {
        if ("layout/view_future_settings_item_0".equals(tag)) {
          return new ViewFutureSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item is invalid. Received: " + tag);
      }
      // Id 150 is the last id in this method: (150 - 1) / 50 = 2. Its sibling, the switch variant
      // at 151, gives 150 / 50 = 3 and is handled in internalGetViewDataBinding3.
      case  LAYOUT_VIEWFUTURESETTINGSITEMSELECTOR: {
        if ("layout/view_future_settings_item_selector_0".equals(tag)) {
          return new ViewFutureSettingsItemSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item_selector is invalid. Received: " + tag);
      }
    }
    // Null only for an id between 101 and 150 that lacks a case above.
    return null;
  }

  /**
   * Handles internal ids 151 to 166, the last and partial bucket.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151 is the first of bucket 3: (151 - 1) / 50 = 3. By name it belongs with ids 149 and
      // 150, but only the value decides the method.
      case  LAYOUT_VIEWFUTURESETTINGSITEMSWITCH: {
        if ("layout/view_future_settings_item_switch_0".equals(tag)) {
          return new ViewFutureSettingsItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_item_switch is invalid. Received: " + tag);
      }
      // Id 152, (152 - 1) / 50 = 3. Id 123 is view_ellas_settings_subtitles_item, and the segment
      // after view_ separates the two tags.
      case  LAYOUT_VIEWFUTURESETTINGSSUBTITLESITEM: {
        if ("layout/view_future_settings_subtitles_item_0".equals(tag)) {
          return new ViewFutureSettingsSubtitlesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_settings_subtitles_item is invalid. Received: " + tag);
      }
      // Id 153, bucket 3. Ids 109 and 33, view_ellas_my_account_subscription and
      // fragment_ellas_subscription_details, have their own tags, and this view reaches only its
      // own case.
      case  LAYOUT_VIEWFUTURESUBSCRIPTION: {
        if ("layout/view_future_subscription_0".equals(tag)) {
          return new ViewFutureSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_subscription is invalid. Received: " + tag);
      }
      // Id 154, (154 - 1) / 50 = 3. Id 124's view_ellas_tv_channel and id 142's
      // playback_catalog_tv_channel each have a distinct tag from this one.
      case  LAYOUT_VIEWFUTURETVCHANNEL: {
        if ("layout/view_future_tv_channel_0".equals(tag)) {
          return new ViewFutureTvChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_channel is invalid. Received: " + tag);
      }
      // Id 155, bucket 3. Id 156's tag drops the actions_guide_ segment, and the exact compare
      // keeps the two footers in separate cases.
      case  LAYOUT_VIEWFUTURETVPLAYBACKACTIONSGUIDEFOOTER: {
        if ("layout/view_future_tv_playback_actions_guide_footer_0".equals(tag)) {
          return new ViewFutureTvPlaybackActionsGuideFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_playback_actions_guide_footer is invalid. Received: " + tag);
      }
      // Id 156, (156 - 1) / 50 = 3. Id 127 is view_ellas_tv_playback_footer; both names end the
      // same way but differ in the segment after view_.
      case  LAYOUT_VIEWFUTURETVPLAYBACKFOOTER: {
        if ("layout/view_future_tv_playback_footer_0".equals(tag)) {
          return new ViewFutureTvPlaybackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_playback_footer is invalid. Received: " + tag);
      }
      // Id 157, bucket 3. Ids 157 to 159 start with view_future_tv_show_, and this one accepts
      // only the details tag.
      case  LAYOUT_VIEWFUTURETVSHOWDETAILS: {
        if ("layout/view_future_tv_show_details_0".equals(tag)) {
          return new ViewFutureTvShowDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_details is invalid. Received: " + tag);
      }
      // Id 158, (158 - 1) / 50 = 3. Id 86, item_ellas_tv_show_episode, is in bucket 1, so the two
      // episode views never share a case.
      case  LAYOUT_VIEWFUTURETVSHOWEPISODE: {
        if ("layout/view_future_tv_show_episode_0".equals(tag)) {
          return new ViewFutureTvShowEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_episode is invalid. Received: " + tag);
      }
      // Id 159, bucket 3. As in every other case, a new binding is built per call, and nothing
      // here remembers earlier views of this layout.
      case  LAYOUT_VIEWFUTURETVSHOWSEASON: {
        if ("layout/view_future_tv_show_season_0".equals(tag)) {
          return new ViewFutureTvShowSeasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_future_tv_show_season is invalid. Received: " + tag);
      }
      // Id 160, (160 - 1) / 50 = 3. Id 129 is view_future_app_item, while the launcher presenter
      // has its own tag with no future_ segment.
      case  LAYOUT_VIEWLAUNCHERAPPPRESENTER: {
        if ("layout/view_launcher_app_presenter_0".equals(tag)) {
          return new ViewLauncherAppPresenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_launcher_app_presenter is invalid. Received: " + tag);
      }
      // Id 161, bucket 3. Here the ellas segment comes last in the name; id 106's
      // view_ellas_movie_finishing tag differs from it.
      case  LAYOUT_VIEWMOVIEPLAYBACKFINISHINGELLAS: {
        if ("layout/view_movie_playback_finishing_ellas_0".equals(tag)) {
          return new ViewMoviePlaybackFinishingEllasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_movie_playback_finishing_ellas is invalid. Received: " + tag);
      }
      // Id 162, (162 - 1) / 50 = 3. Id 165 is view_tv_show_playback_finishing_future, whose
      // tv_show_ segment makes its tag unequal to this one.
      case  LAYOUT_VIEWPLAYBACKFINISHINGFUTURE: {
        if ("layout/view_playback_finishing_future_0".equals(tag)) {
          return new ViewPlaybackFinishingFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_playback_finishing_future is invalid. Received: " + tag);
      }
      // Id 163, bucket 3. A failed compare here names view_splash_screen_future in the message,
      // followed by the tag the view carried.
      case  LAYOUT_VIEWSPLASHSCREENFUTURE: {
        if ("layout/view_splash_screen_future_0".equals(tag)) {
          return new ViewSplashScreenFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_splash_screen_future is invalid. Received: " + tag);
      }
      // Id 164, (164 - 1) / 50 = 3. Ids 164 and 165 differ only in the last segment, ellas versus
      // future, which equals still tells apart.
      case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGELLAS: {
        if ("layout/view_tv_show_playback_finishing_ellas_0".equals(tag)) {
          return new ViewTvShowPlaybackFinishingEllasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_ellas is invalid. Received: " + tag);
      }
      // Id 165, bucket 3. Id 162 is also a finishing layout, but only this tag includes tv_show_.
      case  LAYOUT_VIEWTVSHOWPLAYBACKFINISHINGFUTURE: {
        if ("layout/view_tv_show_playback_finishing_future_0".equals(tag)) {
          return new ViewTvShowPlaybackFinishingFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tv_show_playback_finishing_future is invalid. Received: " + tag);
      }
      // Id 166 is the highest id: (166 - 1) / 50 = 3. Its class is written with its full package
      // name because it has no import above, but the check and the construction work as in every
      // other case.
      case  LAYOUT_ITEMBASICLIST: {
        if ("layout/item_basic_list_0".equals(tag)) {
          return new com.belvofen.webtv.client.databinding.ItemBasicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_basic_list is invalid. Received: " + tag);
      }
    }
    // Null for an id from 151 to 200 that has no case; only ids 151 to 166 have one.
    return null;
  }

  /**
   * Builds the binding for a single root view in three steps: translate layoutId to an internal
   * id, require a tag on the view, then hand both to the method for that id's bucket. A layout id
   * that is not in the table gives null without touching the view, so a missing tag only fails for
   * known layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and 0 is never an internal id
    // because the ids start at 1.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids are positive, so this test separates known layouts from unknown ones, and
    // unknown ones skip to the final return null.
    if(internalId > 0) {
      // The tag is read once and passed down, so every case compares the same value.
      Object tag = view.getTag();
      // A null tag is rejected here with RuntimeException before any bucket method runs. A
      // non-null but wrong tag is rejected instead by its case, with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks which of the four lookup methods holds this id, 50 ids per method. For example, ids
      // 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give 2, and 151 to 166 give 3. With id 50,
      // (50 - 1) / 50 = 0; with id 51, 50 / 50 = 1. A new id above 200 would give 4, which no case
      // handles, so the method would fall through to null.
      int id = (internalId - 1) / 50;
      // The four cases cover buckets 0 to 3, which is ids 1 to 200; of these, ids 1 to 166 are in
      // use.
      switch(id) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Returned for a layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, and for a bucket outside 0
    // to 3.
    return null;
  }

  /**
   * Takes an array of root views, but every path ends in null. Its only other effect is the
   * RuntimeException thrown when layoutId is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload: an unknown layout id gives 0, which
    // skips the tag check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only views[0] is checked; the tags of any further views are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check: given a tag such as layout/view_ellas_clock_0, it returns that
   * layout's id, and 0 for a null or unlisted tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so null lookups alone never initialize
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 166 tag entries are built on the first non-null call, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent tag makes HashMap.get return null. That null is turned into 0 here instead of
    // being unboxed, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a local id; for example, 13 gives "item" and 0 gives "_all". An id
   * outside 0 to 36 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use of this table initializes InnerBrLookup, which fills its 37 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper, the base-adapters one from the data binding library, so the library
   * can consult it too for layouts this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance and a new list are created on every call, and this class keeps
    // neither.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its table is built on the first call to convertBrIdToString, not when
   * the enclosing class loads, because Java initializes a nested class separately from its outer
   * class.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 37 equals the number of entries, keys 0 to 36, so filling the array does not
     * grow it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Key 0 maps to "_all", the only name that starts with an underscore; every other key maps
      // to a plain name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "backgroundUrl");
      sKeys.put(4, "channel");
      sKeys.put(5, "displayTvShowName");
      sKeys.put(6, "filtersAdapter");
      sKeys.put(7, "fixedWidth");
      sKeys.put(8, "format");
      sKeys.put(9, "fragment");
      sKeys.put(10, "isCollapsed");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isLongForm");
      sKeys.put(13, "item");
      sKeys.put(14, "itemInfo");
      sKeys.put(15, "itemWidth");
      sKeys.put(16, "itemsAdapter");
      sKeys.put(17, "nextEpisode");
      sKeys.put(18, "option");
      sKeys.put(19, "profile");
      sKeys.put(20, "program");
      sKeys.put(21, "progress");
      sKeys.put(22, "screen");
      sKeys.put(23, "selectedChannelId");
      sKeys.put(24, "selectedDate");
      sKeys.put(25, "selectedItem");
      sKeys.put(26, "selectedLanguage");
      sKeys.put(27, "selectedMovie");
      sKeys.put(28, "selectedOption");
      sKeys.put(29, "selectedSection");
      sKeys.put(30, "selectedTab");
      sKeys.put(31, "title");
      sKeys.put(32, "useInGrid");
      sKeys.put(33, "viewModel");
      sKeys.put(34, "watchedProgress");
      // Keys 0 to 34 follow the alphabetical order of their names, and 35 and 36 break that order.
      // Lookups go by number only, so the order of names changes nothing.
      sKeys.put(35, "episode");
      // Key 36 is the highest, so convertBrIdToString returns null for 37 and above.
      sKeys.put(36, "showRecommended");
    }
  }

  /**
   * Inverse of the tag check in the lookup methods: it maps each "layout/<name>_0" tag to its
   * resource id. It must hold the same 166 layouts as INTERNAL_LAYOUT_ID_LOOKUP, or getLayoutId
   * would return 0 for a layout that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 166 up to a table of 256 buckets. At the default
     * load factor of 0.75 its resize threshold is 192, so the 166 puts below never trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(166);

    static {
      // Each key is the same literal that the matching case compares with the view's tag. Changing
      // one without the other makes getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_apps_list_0", R.layout.activity_apps_list);
      sKeys.put("layout/activity_system_launcher_0", R.layout.activity_system_launcher);
      sKeys.put("layout/activity_ui_switcher_0", R.layout.activity_ui_switcher);
      sKeys.put("layout/dialog_ellas_track_selection_0", R.layout.dialog_ellas_track_selection);
      sKeys.put("layout/dialog_future_track_selection_0", R.layout.dialog_future_track_selection);
      sKeys.put("layout/dialog_future_track_selection_item_0", R.layout.dialog_future_track_selection_item);
      sKeys.put("layout/fragment_auth_error_simple_0", R.layout.fragment_auth_error_simple);
      sKeys.put("layout/fragment_ellas_auth_0", R.layout.fragment_ellas_auth);
      sKeys.put("layout/fragment_ellas_auth_password_0", R.layout.fragment_ellas_auth_password);
      sKeys.put("layout/fragment_ellas_device_auth_0", R.layout.fragment_ellas_device_auth);
      sKeys.put("layout/fragment_ellas_email_otp_auth_0", R.layout.fragment_ellas_email_otp_auth);
      sKeys.put("layout/fragment_ellas_epg_0", R.layout.fragment_ellas_epg);
      sKeys.put("layout/fragment_ellas_epg_dialog_0", R.layout.fragment_ellas_epg_dialog);
      sKeys.put("layout/fragment_ellas_favorites_catalog_0", R.layout.fragment_ellas_favorites_catalog);
      sKeys.put("layout/fragment_ellas_home_0", R.layout.fragment_ellas_home);
      sKeys.put("layout/fragment_ellas_list_0", R.layout.fragment_ellas_list);
      sKeys.put("layout/fragment_ellas_movie_details_0", R.layout.fragment_ellas_movie_details);
      sKeys.put("layout/fragment_ellas_movie_genres_0", R.layout.fragment_ellas_movie_genres);
      sKeys.put("layout/fragment_ellas_movies_catalog_0", R.layout.fragment_ellas_movies_catalog);
      sKeys.put("layout/fragment_ellas_my_account_0", R.layout.fragment_ellas_my_account);
      sKeys.put("layout/fragment_ellas_my_account_log_in_on_other_devices_0", R.layout.fragment_ellas_my_account_log_in_on_other_devices);
      sKeys.put("layout/fragment_ellas_playback_catalog_root_0", R.layout.fragment_ellas_playback_catalog_root);
      sKeys.put("layout/fragment_ellas_radio_catalog_0", R.layout.fragment_ellas_radio_catalog);
      sKeys.put("layout/fragment_ellas_radio_playback_0", R.layout.fragment_ellas_radio_playback);
      sKeys.put("layout/fragment_ellas_radio_playback_catalog_0", R.layout.fragment_ellas_radio_playback_catalog);
      sKeys.put("layout/fragment_ellas_recording_details_0", R.layout.fragment_ellas_recording_details);
      sKeys.put("layout/fragment_ellas_recording_playback_0", R.layout.fragment_ellas_recording_playback);
      sKeys.put("layout/fragment_ellas_recordings_catalog_0", R.layout.fragment_ellas_recordings_catalog);
      sKeys.put("layout/fragment_ellas_register_email_0", R.layout.fragment_ellas_register_email);
      sKeys.put("layout/fragment_ellas_scheduled_recordings_dialog_0", R.layout.fragment_ellas_scheduled_recordings_dialog);
      sKeys.put("layout/fragment_ellas_search_0", R.layout.fragment_ellas_search);
      sKeys.put("layout/fragment_ellas_settings_0", R.layout.fragment_ellas_settings);
      sKeys.put("layout/fragment_ellas_subscription_details_0", R.layout.fragment_ellas_subscription_details);
      sKeys.put("layout/fragment_ellas_support_0", R.layout.fragment_ellas_support);
      sKeys.put("layout/fragment_ellas_tv_catalog_0", R.layout.fragment_ellas_tv_catalog);
      sKeys.put("layout/fragment_ellas_tv_program_playback_0", R.layout.fragment_ellas_tv_program_playback);
      sKeys.put("layout/fragment_ellas_tv_show_catalog_0", R.layout.fragment_ellas_tv_show_catalog);
      sKeys.put("layout/fragment_ellas_tv_show_details_0", R.layout.fragment_ellas_tv_show_details);
      sKeys.put("layout/fragment_ellas_tv_show_list_0", R.layout.fragment_ellas_tv_show_list);
      sKeys.put("layout/fragment_ellas_voucher_auth_0", R.layout.fragment_ellas_voucher_auth);
      sKeys.put("layout/fragment_email_authorization_0", R.layout.fragment_email_authorization);
      sKeys.put("layout/fragment_email_code_authorization_0", R.layout.fragment_email_code_authorization);
      sKeys.put("layout/fragment_future_apps_catalog_0", R.layout.fragment_future_apps_catalog);
      sKeys.put("layout/fragment_future_auth_0", R.layout.fragment_future_auth);
      sKeys.put("layout/fragment_future_auth_completed_0", R.layout.fragment_future_auth_completed);
      sKeys.put("layout/fragment_future_auth_device_0", R.layout.fragment_future_auth_device);
      sKeys.put("layout/fragment_future_auth_email_0", R.layout.fragment_future_auth_email);
      sKeys.put("layout/fragment_future_auth_error_0", R.layout.fragment_future_auth_error);
      sKeys.put("layout/fragment_future_auth_otp_0", R.layout.fragment_future_auth_otp);
      sKeys.put("layout/fragment_future_auth_password_0", R.layout.fragment_future_auth_password);
      sKeys.put("layout/fragment_future_auth_voucher_0", R.layout.fragment_future_auth_voucher);
      sKeys.put("layout/fragment_future_details_0", R.layout.fragment_future_details);
      sKeys.put("layout/fragment_future_favorites_catalog_0", R.layout.fragment_future_favorites_catalog);
      sKeys.put("layout/fragment_future_home_0", R.layout.fragment_future_home);
      sKeys.put("layout/fragment_future_main_0", R.layout.fragment_future_main);
      sKeys.put("layout/fragment_future_main_footer_0", R.layout.fragment_future_main_footer);
      sKeys.put("layout/fragment_future_main_header_0", R.layout.fragment_future_main_header);
      // The key keeps the palyback spelling used by the case and by the layout name, so all three
      // match exactly.
      sKeys.put("layout/fragment_future_movie_trailer_palyback_0", R.layout.fragment_future_movie_trailer_palyback);
      sKeys.put("layout/fragment_future_movies_catalog_0", R.layout.fragment_future_movies_catalog);
      sKeys.put("layout/fragment_future_my_account_0", R.layout.fragment_future_my_account);
      sKeys.put("layout/fragment_future_npvr_0", R.layout.fragment_future_npvr);
      sKeys.put("layout/fragment_future_playback_catalog_0", R.layout.fragment_future_playback_catalog);
      sKeys.put("layout/fragment_future_playback_catalog_root_0", R.layout.fragment_future_playback_catalog_root);
      sKeys.put("layout/fragment_future_recording_details_0", R.layout.fragment_future_recording_details);
      sKeys.put("layout/fragment_future_recording_playback_0", R.layout.fragment_future_recording_playback);
      sKeys.put("layout/fragment_future_register_email_0", R.layout.fragment_future_register_email);
      sKeys.put("layout/fragment_future_search_0", R.layout.fragment_future_search);
      sKeys.put("layout/fragment_future_settings_0", R.layout.fragment_future_settings);
      sKeys.put("layout/fragment_future_settings_option_0", R.layout.fragment_future_settings_option);
      sKeys.put("layout/fragment_future_support_header_0", R.layout.fragment_future_support_header);
      sKeys.put("layout/fragment_future_support_info_0", R.layout.fragment_future_support_info);
      sKeys.put("layout/fragment_future_tv_catalog_0", R.layout.fragment_future_tv_catalog);
      sKeys.put("layout/fragment_future_tv_program_playback_0", R.layout.fragment_future_tv_program_playback);
      // As with 58 and 59, the trailer entry comes before tv_shows_catalog. The order of HashMap
      // puts has no bearing on get.
      sKeys.put("layout/fragment_future_tv_show_trailer_playback_0", R.layout.fragment_future_tv_show_trailer_playback);
      sKeys.put("layout/fragment_future_tv_shows_catalog_0", R.layout.fragment_future_tv_shows_catalog);
      sKeys.put("layout/fragment_future_voucher_activation_0", R.layout.fragment_future_voucher_activation);
      sKeys.put("layout/future_row_presenter_0", R.layout.future_row_presenter);
      sKeys.put("layout/future_row_promos_0", R.layout.future_row_promos);
      sKeys.put("layout/item_ellas_movie_0", R.layout.item_ellas_movie);
      sKeys.put("layout/item_ellas_movie_genre_0", R.layout.item_ellas_movie_genre);
      sKeys.put("layout/item_ellas_related_movie_0", R.layout.item_ellas_related_movie);
      sKeys.put("layout/item_ellas_tv_show_0", R.layout.item_ellas_tv_show);
      sKeys.put("layout/item_ellas_tv_show_catalog_0", R.layout.item_ellas_tv_show_catalog);
      sKeys.put("layout/item_ellas_tv_show_details_0", R.layout.item_ellas_tv_show_details);
      sKeys.put("layout/item_ellas_tv_show_details_section_0", R.layout.item_ellas_tv_show_details_section);
      sKeys.put("layout/item_ellas_tv_show_episode_0", R.layout.item_ellas_tv_show_episode);
      sKeys.put("layout/item_ui_type_selector_0", R.layout.item_ui_type_selector);
      sKeys.put("layout/presenter_future_auth_method_0", R.layout.presenter_future_auth_method);
      sKeys.put("layout/view_ellas_action_0", R.layout.view_ellas_action);
      sKeys.put("layout/view_ellas_auth_method_0", R.layout.view_ellas_auth_method);
      sKeys.put("layout/view_ellas_clock_0", R.layout.view_ellas_clock);
      sKeys.put("layout/view_ellas_epg_channel_0", R.layout.view_ellas_epg_channel);
      sKeys.put("layout/view_ellas_epg_date_0", R.layout.view_ellas_epg_date);
      sKeys.put("layout/view_ellas_epg_dialog_date_0", R.layout.view_ellas_epg_dialog_date);
      sKeys.put("layout/view_ellas_epg_dialog_program_0", R.layout.view_ellas_epg_dialog_program);
      sKeys.put("layout/view_ellas_epg_program_0", R.layout.view_ellas_epg_program);
      sKeys.put("layout/view_ellas_episode_playback_footer_0", R.layout.view_ellas_episode_playback_footer);
      sKeys.put("layout/view_ellas_home_filter_row_0", R.layout.view_ellas_home_filter_row);
      sKeys.put("layout/view_ellas_home_item_filter_option_0", R.layout.view_ellas_home_item_filter_option);
      sKeys.put("layout/view_ellas_home_row_0", R.layout.view_ellas_home_row);
      sKeys.put("layout/view_ellas_home_tv_channel_playback_0", R.layout.view_ellas_home_tv_channel_playback);
      sKeys.put("layout/view_ellas_item_radio_channel_0", R.layout.view_ellas_item_radio_channel);
      sKeys.put("layout/view_ellas_item_tv_channel_0", R.layout.view_ellas_item_tv_channel);
      sKeys.put("layout/view_ellas_item_tv_show_0", R.layout.view_ellas_item_tv_show);
      sKeys.put("layout/view_ellas_movie_0", R.layout.view_ellas_movie);
      sKeys.put("layout/view_ellas_movie_finishing_0", R.layout.view_ellas_movie_finishing);
      sKeys.put("layout/view_ellas_movie_playback_footer_0", R.layout.view_ellas_movie_playback_footer);
      sKeys.put("layout/view_ellas_my_account_customer_0", R.layout.view_ellas_my_account_customer);
      sKeys.put("layout/view_ellas_my_account_subscription_0", R.layout.view_ellas_my_account_subscription);
      sKeys.put("layout/view_ellas_my_account_subscription_details_header_0", R.layout.view_ellas_my_account_subscription_details_header);
      sKeys.put("layout/view_ellas_playback_category_radio_channel_0", R.layout.view_ellas_playback_category_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_0", R.layout.view_ellas_radio_channel);
      sKeys.put("layout/view_ellas_radio_channel_grid_0", R.layout.view_ellas_radio_channel_grid);
      sKeys.put("layout/view_ellas_radio_playback_footer_0", R.layout.view_ellas_radio_playback_footer);
      sKeys.put("layout/view_ellas_recording_item_0", R.layout.view_ellas_recording_item);
      sKeys.put("layout/view_ellas_recordings_tab_0", R.layout.view_ellas_recordings_tab);
      sKeys.put("layout/view_ellas_row_0", R.layout.view_ellas_row);
      sKeys.put("layout/view_ellas_scheduled_binding_0", R.layout.view_ellas_scheduled_binding);
      sKeys.put("layout/view_ellas_section_0", R.layout.view_ellas_section);
      sKeys.put("layout/view_ellas_settings_item_0", R.layout.view_ellas_settings_item);
      sKeys.put("layout/view_ellas_settings_item_selector_0", R.layout.view_ellas_settings_item_selector);
      sKeys.put("layout/view_ellas_settings_item_switch_0", R.layout.view_ellas_settings_item_switch);
      sKeys.put("layout/view_ellas_settings_subtitles_item_0", R.layout.view_ellas_settings_subtitles_item);
      sKeys.put("layout/view_ellas_tv_channel_0", R.layout.view_ellas_tv_channel);
      sKeys.put("layout/view_ellas_tv_channel_grid_0", R.layout.view_ellas_tv_channel_grid);
      sKeys.put("layout/view_ellas_tv_guide_footer_0", R.layout.view_ellas_tv_guide_footer);
      sKeys.put("layout/view_ellas_tv_playback_footer_0", R.layout.view_ellas_tv_playback_footer);
      sKeys.put("layout/view_future_account_details_option_0", R.layout.view_future_account_details_option);
      sKeys.put("layout/view_future_app_item_0", R.layout.view_future_app_item);
      sKeys.put("layout/view_future_epg_info_0", R.layout.view_future_epg_info);
      sKeys.put("layout/view_future_episode_playback_footer_0", R.layout.view_future_episode_playback_footer);
      sKeys.put("layout/view_future_main_logo_0", R.layout.view_future_main_logo);
      sKeys.put("layout/view_future_movie_0", R.layout.view_future_movie);
      sKeys.put("layout/view_future_movie_details_0", R.layout.view_future_movie_details);
      sKeys.put("layout/view_future_movie_playback_footer_0", R.layout.view_future_movie_playback_footer);
      sKeys.put("layout/view_future_playback_catalog_back_0", R.layout.view_future_playback_catalog_back);
      // This key carries the doubled catalog_catalog_ segment, and the case for id 137 compares
      // the same doubled form.
      sKeys.put("layout/view_future_playback_catalog_catalog_category_0", R.layout.view_future_playback_catalog_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_category_0", R.layout.view_future_playback_catalog_category);
      sKeys.put("layout/view_future_playback_catalog_country_0", R.layout.view_future_playback_catalog_country);
      sKeys.put("layout/view_future_playback_catalog_genre_0", R.layout.view_future_playback_catalog_genre);
      sKeys.put("layout/view_future_playback_catalog_language_0", R.layout.view_future_playback_catalog_language);
      sKeys.put("layout/view_future_playback_catalog_tv_channel_0", R.layout.view_future_playback_catalog_tv_channel);
      sKeys.put("layout/view_future_promo_0", R.layout.view_future_promo);
      sKeys.put("layout/view_future_recorded_tv_program_0", R.layout.view_future_recorded_tv_program);
      sKeys.put("layout/view_future_row_sections_0", R.layout.view_future_row_sections);
      sKeys.put("layout/view_future_scheduled_recording_tv_program_0", R.layout.view_future_scheduled_recording_tv_program);
      sKeys.put("layout/view_future_season_details_0", R.layout.view_future_season_details);
      sKeys.put("layout/view_future_section_0", R.layout.view_future_section);
      sKeys.put("layout/view_future_settings_item_0", R.layout.view_future_settings_item);
      sKeys.put("layout/view_future_settings_item_selector_0", R.layout.view_future_settings_item_selector);
      sKeys.put("layout/view_future_settings_item_switch_0", R.layout.view_future_settings_item_switch);
      sKeys.put("layout/view_future_settings_subtitles_item_0", R.layout.view_future_settings_subtitles_item);
      sKeys.put("layout/view_future_subscription_0", R.layout.view_future_subscription);
      sKeys.put("layout/view_future_tv_channel_0", R.layout.view_future_tv_channel);
      sKeys.put("layout/view_future_tv_playback_actions_guide_footer_0", R.layout.view_future_tv_playback_actions_guide_footer);
      sKeys.put("layout/view_future_tv_playback_footer_0", R.layout.view_future_tv_playback_footer);
      sKeys.put("layout/view_future_tv_show_details_0", R.layout.view_future_tv_show_details);
      sKeys.put("layout/view_future_tv_show_episode_0", R.layout.view_future_tv_show_episode);
      sKeys.put("layout/view_future_tv_show_season_0", R.layout.view_future_tv_show_season);
      sKeys.put("layout/view_launcher_app_presenter_0", R.layout.view_launcher_app_presenter);
      sKeys.put("layout/view_movie_playback_finishing_ellas_0", R.layout.view_movie_playback_finishing_ellas);
      sKeys.put("layout/view_playback_finishing_future_0", R.layout.view_playback_finishing_future);
      sKeys.put("layout/view_splash_screen_future_0", R.layout.view_splash_screen_future);
      sKeys.put("layout/view_tv_show_playback_finishing_ellas_0", R.layout.view_tv_show_playback_finishing_ellas);
      sKeys.put("layout/view_tv_show_playback_finishing_future_0", R.layout.view_tv_show_playback_finishing_future);
      // The last put, the 166th key. HashMap.put overwrites a repeated key, so a duplicate tag
      // here would leave this table one entry short of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_basic_list_0", R.layout.item_basic_list);
    }
  }
}
