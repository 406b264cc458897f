/*
 * Assembles the object graph for screens and fragments. The Builder collects a required
 * ActivityModule and a NetModule, which defaults to a new one. initialize then chains providers:
 * OkHttpClient and Gson feed Retrofit, Retrofit feeds ServiceApi, and ActivityModule yields the
 * IBaseView. Each subcomponent accessor returns a new inner object whose initialize turns those
 * two shared providers into presenter providers and wraps each one in a members injector. Its
 * inject methods hand an activity or fragment to the matching injector, so every subcomponent made
 * from one instance draws on the same ServiceApi provider.
 */
package com.midedor.chefu.app.basemvp;

import com.midedor.chefu.app.home.HomeComponent;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.app.home.HomeFragment_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.EnterpriseComponent;
import com.midedor.chefu.app.home.enterprise_oil.invite.EnterpriseInvitationActivity;
import com.midedor.chefu.app.home.enterprise_oil.invite.EnterpriseInvitationActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.invite.InvitePresenter;
import com.midedor.chefu.app.home.enterprise_oil.invite.InvitePresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilPresenter;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailPresenter;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.ChargeDetailPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.DriviersPresenter;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.DriviersPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.EnterpriseDriversActivity;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.EnterpriseDriversActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverPresenter;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.MyMsgPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.AccountSecurityActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdPresenter;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.ResetCardPwdPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SecurityPresenter;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SecurityPresenter_Factory;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdActivity;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdActivity_MembersInjector;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdPresenter;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.SetCardPwdPresenter_Factory;
import com.midedor.chefu.app.home.game.GameComponent;
import com.midedor.chefu.app.home.game.SignActivity;
import com.midedor.chefu.app.home.game.SignActivity_MembersInjector;
import com.midedor.chefu.app.home.game.SignPresenter;
import com.midedor.chefu.app.home.game.SignPresenter_Factory;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity;
import com.midedor.chefu.app.home.game.detail.MyPrizeDetailActivity_MembersInjector;
import com.midedor.chefu.app.home.game.detail.PrizesDetailPresenter;
import com.midedor.chefu.app.home.game.detail.PrizesDetailPresenter_Factory;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity;
import com.midedor.chefu.app.home.game.prizes.MyPrizesActivity_MembersInjector;
import com.midedor.chefu.app.home.game.prizes.MyPrizesPresenter;
import com.midedor.chefu.app.home.game.prizes.MyPrizesPresenter_Factory;
import com.midedor.chefu.app.home.message.MessageActivity;
import com.midedor.chefu.app.home.message.MessageActivity_MembersInjector;
import com.midedor.chefu.app.home.message.MessageComponent;
import com.midedor.chefu.app.home.message.MessagePresenter;
import com.midedor.chefu.app.home.message.MessagePresenter_Factory;
import com.midedor.chefu.app.manager.ManagerComponent;
import com.midedor.chefu.app.manager.ManagerFragment;
import com.midedor.chefu.app.manager.ManagerFragment_MembersInjector;
import com.midedor.chefu.app.mine.over.MineComponent;
import com.midedor.chefu.app.mine.over.ReturnMoneyActivity;
import com.midedor.chefu.app.mine.over.ReturnMoneyActivity_MembersInjector;
import com.midedor.chefu.app.mine.over.ReturnMoneyPresenter;
import com.midedor.chefu.app.mine.over.ReturnMoneyPresenter_Factory;
import com.midedor.chefu.app.ui.fragment.MineFragment;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies the IBaseView taken from the ActivityModule; every presenter factory in the
   * subcomponents receives this provider alongside the ServiceApi provider.
   */
  private Provider<IBaseView> provideActivityProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized through DoubleCheck in initialize, so each presenter and fragment fed by one
   * DaggerActivityComponent receives the same ServiceApi instance.
   */
  private Provider<ServiceApi> provideServiceApiProvider;

  /**
   * Reached only through Builder.build, which has already ensured that both modules are non-null;
   * the assert only runs when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the current field values, so the client and Gson
   * providers must be assigned before the Retrofit factory, and Retrofit before ServiceApi, or a
   * later factory would hold null.
   */
  private void initialize(final Builder builder) {

    // Neither the client, Gson nor Retrofit provider is wrapped in DoubleCheck, but they are only
    // reached through the memoized ServiceApi provider below, so within this component they are
    // built once, on the first ServiceApi request.
    this.provideClientProvider = NetModule_ProvideClientFactory.create(builder.netModule);

    this.provideGsonProvider = NetModule_ProvideGsonFactory.create(builder.netModule);

    this.provideRetrofitProvider =
        NetModule_ProvideRetrofitFactory.create(
            builder.netModule, provideClientProvider, provideGsonProvider);

    // DoubleCheck defers creation until the first get, then returns that one instance on every
    // later call, using locking so that concurrent first calls still yield a single ServiceApi.
    this.provideServiceApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideServiceApiFactory.create(builder.netModule, provideRetrofitProvider));

    // Not memoized, so each get asks the ActivityModule's factory again for the view.
    this.provideActivityProvider =
        ActivityModule_ProvideActivityFactory.create(builder.activityModule);
  }

  /**
   * Each call builds a new EnterpriseComponentImpl with its own presenter providers, while the
   * parent's ServiceApi and view providers stay shared; the five accessors below follow the same
   * pattern.
   */
  @Override
  public com.midedor.chefu.app.home.enterprise_oil.EnterpriseComponent enterpriseComponent() {
    return new EnterpriseComponentImpl();
  }

  @Override
  public com.midedor.chefu.app.home.game.GameComponent gameComponent() {
    return new GameComponentImpl();
  }

  @Override
  public com.midedor.chefu.app.home.message.MessageComponent messageComponent() {
    return new MessageComponentImpl();
  }

  @Override
  public com.midedor.chefu.app.home.HomeComponent homeComponent() {
    return new HomeComponentImpl();
  }

  @Override
  public com.midedor.chefu.app.manager.ManagerComponent managerComponent() {
    return new ManagerComponentImpl();
  }

  @Override
  public com.midedor.chefu.app.mine.over.MineComponent mineComponent() {
    return new MineComponentImpl();
  }

  /**
   * Collects modules through chained setters; build must be called last, and it fails unless an
   * ActivityModule was supplied.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * A missing NetModule is filled with a default one, but a missing ActivityModule throws
     * IllegalStateException with the module's canonical class name, because the view provider
     * cannot be built without it.
     */
    public ActivityComponent build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * checkNotNull rejects a null module here, at the call, rather than leaving it to surface
     * later in build.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional: when this setter is never called, build substitutes a new NetModule.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }

  /**
   * Covers the nine enterprise-oil screens, each paired with its own presenter provider, except
   * that the account-security screen uses SecurityPresenter.
   */
  private final class EnterpriseComponentImpl implements EnterpriseComponent {
    private Provider<EnterpriseDriverPresenter> enterpriseDriverPresenterProvider;

    private MembersInjector<EnterpriseDriverOilActivity>
        enterpriseDriverOilActivityMembersInjector;

    private MembersInjector<EnterpriseInvitationActivity>
        enterpriseInvitationActivityMembersInjector;

    private MembersInjector<AccountSecurityActivity> accountSecurityActivityMembersInjector;

    private Provider<SecurityPresenter> securityPresenterProvider;

    private MembersInjector<MyMsgActivity> myMsgActivityMembersInjector;

    /**
     * Raw-typed, unlike the other presenter providers; it is filled by MyMsgPresenter_Factory and
     * consumed only by the MyMsgActivity injector.
     */
    private Provider myMsgPresenterProvider;

    private Provider<SetCardPwdPresenter> setCardPwdPresenterProvider;

    private MembersInjector<SetCardPwdActivity> setCardPwdActivityMembersInjector;

    private Provider<ResetCardPwdPresenter> resetCardPwdPresenterProvider;

    private MembersInjector<ResetCardPwdActivity> resetCardPwdActivityMembersInjector;

    private Provider<InvitePresenter> invitePresenterProvider;

    private Provider<EnterpriseOilPresenter> enterpriseOilPresenterProvider;

    private MembersInjector<ChargeDetailActivity> chargeDetailActivityMembersInjector;

    private Provider<ChargeDetailPresenter> chargeDetailPresenterProvider;

    private Provider<DriviersPresenter> driviersPresenterProvider;

    private MembersInjector<EnterpriseDriversActivity> enterpriseDriversActivityMembersInjector;

    private MembersInjector<EnterpriseOilActivity> enterpriseOilActivityMembersInjector;

    private EnterpriseComponentImpl() {

      initialize();
    }

    /**
     * Each presenter provider is assigned before the injector that wraps it, because the
     * injector's create captures the field's value at that moment. The presenters get a no-op
     * members injector, meaning no fields are injected into them, plus the parent's shared
     * ServiceApi and IBaseView providers. The presenter providers are not wrapped in DoubleCheck,
     * so nothing in this class caches a presenter between requests.
     */
    private void initialize() {
      this.invitePresenterProvider =
          InvitePresenter_Factory.create(
              MembersInjectors.<InvitePresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.enterpriseInvitationActivityMembersInjector =
          EnterpriseInvitationActivity_MembersInjector.create(invitePresenterProvider);

      this.chargeDetailPresenterProvider =
          ChargeDetailPresenter_Factory.create(
              MembersInjectors.<ChargeDetailPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.chargeDetailActivityMembersInjector =
          ChargeDetailActivity_MembersInjector.create(chargeDetailPresenterProvider);

      this.driviersPresenterProvider =
          DriviersPresenter_Factory.create(
              MembersInjectors.<DriviersPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.enterpriseDriversActivityMembersInjector =
          EnterpriseDriversActivity_MembersInjector.create(driviersPresenterProvider);

      this.enterpriseOilPresenterProvider =
          EnterpriseOilPresenter_Factory.create(
              MembersInjectors.<EnterpriseOilPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.enterpriseOilActivityMembersInjector =
          EnterpriseOilActivity_MembersInjector.create(enterpriseOilPresenterProvider);

      this.securityPresenterProvider =
          SecurityPresenter_Factory.create(
              MembersInjectors.<SecurityPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.accountSecurityActivityMembersInjector =
          AccountSecurityActivity_MembersInjector.create(securityPresenterProvider);

      this.setCardPwdPresenterProvider =
          SetCardPwdPresenter_Factory.create(
              MembersInjectors.<SetCardPwdPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.setCardPwdActivityMembersInjector =
          SetCardPwdActivity_MembersInjector.create(setCardPwdPresenterProvider);

      this.resetCardPwdPresenterProvider =
          ResetCardPwdPresenter_Factory.create(
              MembersInjectors.<ResetCardPwdPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.resetCardPwdActivityMembersInjector =
          ResetCardPwdActivity_MembersInjector.create(resetCardPwdPresenterProvider);

      this.enterpriseDriverPresenterProvider =
          EnterpriseDriverPresenter_Factory.create(
              MembersInjectors.<EnterpriseDriverPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.enterpriseDriverOilActivityMembersInjector =
          EnterpriseDriverOilActivity_MembersInjector.create(enterpriseDriverPresenterProvider);

      // The no-op injector here has no type argument, which matches the raw myMsgPresenterProvider
      // field it fills.
      this.myMsgPresenterProvider =
          MyMsgPresenter_Factory.create(
              MembersInjectors.noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.myMsgActivityMembersInjector =
          MyMsgActivity_MembersInjector.create(myMsgPresenterProvider);
    }

    /**
     * Each inject method forwards to the injector that initialize prepared for that screen type,
     * which fills the screen's injected members from its presenter provider.
     */
    @Override
    public void inject(EnterpriseInvitationActivity enterpriseInvitationActivity) {
      enterpriseInvitationActivityMembersInjector.injectMembers(enterpriseInvitationActivity);
    }

    @Override
    public void inject(ChargeDetailActivity chargeDetailActivity) {
      chargeDetailActivityMembersInjector.injectMembers(chargeDetailActivity);
    }

    @Override
    public void inject(EnterpriseDriversActivity enterprDriveActivity) {
      enterpriseDriversActivityMembersInjector.injectMembers(enterprDriveActivity);
    }

    @Override
    public void inject(EnterpriseOilActivity enterpriseActivity) {
      enterpriseOilActivityMembersInjector.injectMembers(enterpriseActivity);
    }

    @Override
    public void inject(AccountSecurityActivity accountSecurityActivity) {
      accountSecurityActivityMembersInjector.injectMembers(accountSecurityActivity);
    }

    @Override
    public void inject(SetCardPwdActivity setCardPwdActivity) {
      setCardPwdActivityMembersInjector.injectMembers(setCardPwdActivity);
    }

    @Override
    public void inject(ResetCardPwdActivity resetCardPwdActivity) {
      resetCardPwdActivityMembersInjector.injectMembers(resetCardPwdActivity);
    }

    @Override
    public void inject(EnterpriseDriverOilActivity enterpriseDriverOilActivity) {
      enterpriseDriverOilActivityMembersInjector.injectMembers(enterpriseDriverOilActivity);
    }

    @Override
    public void inject(MyMsgActivity myMsgActivity) {
      myMsgActivityMembersInjector.injectMembers(myMsgActivity);
    }
  }

  /**
   * Wires three screens (prize detail, prize list and sign) in the same way as the enterprise
   * subcomponent.
   */
  private final class GameComponentImpl implements GameComponent {
    private Provider<MyPrizesPresenter> myPrizesPresenterProvider;

    private MembersInjector<MyPrizesActivity> myPrizesActivityMembersInjector;

    private Provider<PrizesDetailPresenter> prizesDetailPresenterProvider;

    private MembersInjector<MyPrizeDetailActivity> myPrizeDetailActivityMembersInjector;

    private MembersInjector<SignActivity> signActivityMembersInjector;

    private Provider<SignPresenter> signPresenterProvider;

    private GameComponentImpl() {

      initialize();
    }

    /**
     * As in the other subcomponents, each presenter provider is created just before the injector
     * that captures it; the three pairs are independent of one another.
     */
    private void initialize() {

      this.prizesDetailPresenterProvider =
          PrizesDetailPresenter_Factory.create(
              MembersInjectors.<PrizesDetailPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);
      this.myPrizeDetailActivityMembersInjector =
          MyPrizeDetailActivity_MembersInjector.create(prizesDetailPresenterProvider);

      this.myPrizesPresenterProvider =
          MyPrizesPresenter_Factory.create(
              MembersInjectors.<MyPrizesPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);
      this.myPrizesActivityMembersInjector =
          MyPrizesActivity_MembersInjector.create(myPrizesPresenterProvider);

      this.signPresenterProvider =
          SignPresenter_Factory.create(
              MembersInjectors.<SignPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);
      this.signActivityMembersInjector = SignActivity_MembersInjector.create(signPresenterProvider);
    }

    @Override
    public void inject(MyPrizeDetailActivity prizeDetailActivity) {
      myPrizeDetailActivityMembersInjector.injectMembers(prizeDetailActivity);
    }

    @Override
    public void inject(MyPrizesActivity myPrizesActivity) {
      myPrizesActivityMembersInjector.injectMembers(myPrizesActivity);
    }

    @Override
    public void inject(SignActivity signActivity) {
      signActivityMembersInjector.injectMembers(signActivity);
    }
  }

  /**
   * Covers one screen, MessageActivity, with its own MessagePresenter provider.
   */
  private final class MessageComponentImpl implements MessageComponent {
    private Provider<MessagePresenter> messagePresenterProvider;

    private MembersInjector<MessageActivity> messageActivityMembersInjector;

    private MessageComponentImpl() {

      initialize();
    }

    private void initialize() {

      this.messagePresenterProvider =
          MessagePresenter_Factory.create(
              MembersInjectors.<MessagePresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.messageActivityMembersInjector =
          MessageActivity_MembersInjector.create(messagePresenterProvider);
    }

    @Override
    public void inject(MessageActivity messageActivity) {
      messageActivityMembersInjector.injectMembers(messageActivity);
    }
  }

  /**
   * Injects HomeFragment directly from the parent's memoized ServiceApi provider; no presenter or
   * view provider is involved.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private HomeComponentImpl() {

      initialize();
    }

    private void initialize() {

      // Passes the parent's field itself, so HomeFragment receives the same ServiceApi as every
      // presenter built by this component.
      this.homeFragmentMembersInjector =
          HomeFragment_MembersInjector.create(DaggerActivityComponent.this.provideServiceApiProvider);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      homeFragmentMembersInjector.injectMembers(homeFragment);
    }
  }

  /**
   * Like HomeComponentImpl, feeds ManagerFragment straight from the shared ServiceApi provider,
   * with no presenter.
   */
  private final class ManagerComponentImpl implements ManagerComponent {
    private MembersInjector<ManagerFragment> managerFragmentMembersInjector;

    private ManagerComponentImpl() {

      initialize();
    }

    private void initialize() {

      this.managerFragmentMembersInjector =
          ManagerFragment_MembersInjector.create(
              DaggerActivityComponent.this.provideServiceApiProvider);
    }

    @Override
    public void inject(ManagerFragment managerFragment) {
      managerFragmentMembersInjector.injectMembers(managerFragment);
    }
  }

  /**
   * Serves two targets: ReturnMoneyActivity through a presenter provider, and MineFragment, which
   * receives nothing.
   */
  private final class MineComponentImpl implements MineComponent {
    private Provider<ReturnMoneyPresenter> returnMoneyPresenterProvider;

    private MembersInjector<ReturnMoneyActivity> returnMoneyActivityMembersInjector;

    private MineComponentImpl() {

      initialize();
    }

    private void initialize() {

      this.returnMoneyPresenterProvider =
          ReturnMoneyPresenter_Factory.create(
              MembersInjectors.<ReturnMoneyPresenter>noOp(),
              DaggerActivityComponent.this.provideServiceApiProvider,
              DaggerActivityComponent.this.provideActivityProvider);

      this.returnMoneyActivityMembersInjector =
          ReturnMoneyActivity_MembersInjector.create(returnMoneyPresenterProvider);
    }

    /**
     * Uses a no-op injector, so calling this leaves every field of the MineFragment untouched.
     */
    @Override
    public void inject(MineFragment mineFragment) {
      MembersInjectors.<MineFragment>noOp().injectMembers(mineFragment);
    }

    @Override
    public void inject(ReturnMoneyActivity returnMoneyActivity) {
      returnMoneyActivityMembersInjector.injectMembers(returnMoneyActivity);
    }
  }
}
