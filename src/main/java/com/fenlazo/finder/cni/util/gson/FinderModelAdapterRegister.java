/*
 * Registers on a caller's GsonBuilder one adapter per model base type, so JSON read as a base type
 * such as ContactBase is built as its concrete class, here Contact. A single eagerly created
 * instance holds nineteen ModelDeserializer objects, each bound to one concrete model class, and
 * registerAdapters pairs each base class with its adapter. GsonUtil.create calls registerAdapters
 * after registering the Date adapter and before building, so these mappings are part of every Gson
 * it returns.
 */
package com.fenlazo.finder.cni.util.gson;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.fenlazo.finder.android.common.model.AccountData;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.ActivityStats;
import com.fenlazo.finder.android.common.model.ActivityStatsBase;
import com.fenlazo.finder.android.common.model.ActivityWindow;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.App;
import com.fenlazo.finder.android.common.model.AppBase;
import com.fenlazo.finder.android.common.model.Asset;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.CNIAssetFeatureInfo;
import com.fenlazo.finder.android.common.model.CNIAssetFeatureInfoBase;
import com.fenlazo.finder.android.common.model.Contact;
import com.fenlazo.finder.android.common.model.ContactAlias;
import com.fenlazo.finder.android.common.model.ContactAliasBase;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.ContactNumber;
import com.fenlazo.finder.android.common.model.ContactNumberBase;
import com.fenlazo.finder.android.common.model.Duration;
import com.fenlazo.finder.android.common.model.DurationBase;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.Insight;
import com.fenlazo.finder.android.common.model.InsightBase;
import com.fenlazo.finder.android.common.model.Limit;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LockStatusChange;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.Subscription;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatus;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeWindow;
import com.fenlazo.finder.android.common.model.TimeWindowBase;
import com.fenlazo.finder.android.common.model.UsageViewModel;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;

import java.lang.reflect.Type;

/**
 * Register Model Adapters
 *
 */
class FinderModelAdapterRegister {

    /**
     * Created when the class is first loaded. ModelDeserializer is an inner, non-static class, so
     * its objects need an enclosing instance, and this is it. The same adapter objects serve every
     * builder passed to registerAdapters; each holds only a final Class, so sharing them carries
     * no mutable state.
     */
    private static final FinderModelAdapterRegister instance = new FinderModelAdapterRegister();

    /**
     * Each field pairs a base type, the first type argument and the type registered with Gson,
     * with the concrete class given to the constructor. Nothing links the two at compile time, so
     * a new entry must name a concrete class assignable to its base type, or the object handed
     * back will not be of the registered type.
     */
    private final ModelDeserializer<AccountDataBase, AccountData> accountDataDeserializer = new ModelDeserializer<>(AccountData.class);
    private final ModelDeserializer<ActivityStatsBase, ActivityStats> activityStatsDeserializer = new ModelDeserializer<>(ActivityStats.class);
    private final ModelDeserializer<ActivityWindowBase, ActivityWindow> activityWindowDeserializer = new ModelDeserializer<>(ActivityWindow.class);
    private final ModelDeserializer<AppBase, App> appDeserializer = new ModelDeserializer<>(App.class);
    private final ModelDeserializer<AssetBase, Asset> assetDeserializer = new ModelDeserializer<>(Asset.class);
    private final ModelDeserializer<CNIAssetFeatureInfoBase, CNIAssetFeatureInfo> cniAssetFeatureInfoDeserializer = new ModelDeserializer<>(CNIAssetFeatureInfo.class);
    private final ModelDeserializer<ContactBase, Contact> contactDeserializer = new ModelDeserializer<>(Contact.class);
    private final ModelDeserializer<ContactAliasBase, ContactAlias> contactAliasDeserializer = new ModelDeserializer<>(ContactAlias.class);
    private final ModelDeserializer<ContactNumberBase, ContactNumber> contactNumberDeserializer = new ModelDeserializer<>(ContactNumber.class);
    private final ModelDeserializer<DurationBase, Duration> durationDeserializer = new ModelDeserializer<>(Duration.class);
    private final ModelDeserializer<EventViewModelBase, EventViewModel> eventViewModelDeserializer = new ModelDeserializer<>(EventViewModel.class);
    private final ModelDeserializer<InsightBase, Insight> insightDeserializer = new ModelDeserializer<>(Insight.class);
    private final ModelDeserializer<LimitBase, Limit> limitDeserializer = new ModelDeserializer<>(Limit.class);
    private final ModelDeserializer<LockStatusChangeBase, LockStatusChange> lockStatusChangeDeserializer = new ModelDeserializer<>(LockStatusChange.class);
    private final ModelDeserializer<NotificationDeliveryTypeBase, NotificationDeliveryType> notificationDeliveryTypeDeserializer = new ModelDeserializer<>(NotificationDeliveryType.class);
    private final ModelDeserializer<SubscriptionBase, Subscription> subscriptionDeserializer = new ModelDeserializer<>(Subscription.class);
    private final ModelDeserializer<SubscriptionStatusBase, SubscriptionStatus> subscriptionStatusDeserializer = new ModelDeserializer<>(SubscriptionStatus.class);
    private final ModelDeserializer<TimeWindowBase, TimeWindow> timeWindowDeserializer = new ModelDeserializer<>(TimeWindow.class);
    private final ModelDeserializer<UsageViewModelBase, UsageViewModel> usageViewModelDeserializer = new ModelDeserializer<>(UsageViewModel.class);

    /**
     * Deals with any model base type that may arrive in Json.
     * If the Json is null, then returns null.
     * Otherwise deserializes it as the concrete class held in the modelClass field.
     * @param <T> the model base type
     * @param <U> the concrete model class
     */
    private class ModelDeserializer<T, U> implements JsonDeserializer<T>, JsonSerializer<T> {

        /**
         * The concrete class every element is read into; set once in the constructor.
         */
        private final Class<U> modelClass;

        public ModelDeserializer(Class<U> modelClass) {
            this.modelClass = modelClass;
        }

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Asks Gson to read the element as modelClass instead of typeOfT. registerTypeAdapter
            // matches the exact type only, so the concrete class goes to Gson's own handling;
            // passing the base type would route the call straight back into this adapter. A Java
            // null element gives null.
            return json != null ? context.deserialize(json, this.modelClass) : null;
        }

        @Override
        public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
            // Passes the object to Gson without a type, so Gson serializes it by its runtime class
            // and writes the concrete model's fields, not only those of the declared base type.
            return context.serialize(src);
        }
    }

    /**
     * Private, so the static instance is the only one.
     */
    private FinderModelAdapterRegister() {
    }

    public static void registerAdapters(@NonNull GsonBuilder gsonBuilder) {
        FinderModelAdapterRegister register = instance;
        // @NonNull is a tool annotation, not a run-time check, so this explicit test turns a null
        // builder into an IllegalArgumentException before anything is registered.
        if (gsonBuilder == null) {
            throw new IllegalArgumentException("GsonBuilder cannot be null");
        }
        // Each registerTypeAdapter call returns the same builder, so the chain adds all nineteen
        // mappings to the caller's builder. Each adapter is registered as both serializer and
        // deserializer for its base type, since it implements both interfaces.
        gsonBuilder
                .registerTypeAdapter(AccountDataBase.class, register.accountDataDeserializer)
                .registerTypeAdapter(ActivityStatsBase.class, register.activityStatsDeserializer)
                .registerTypeAdapter(ActivityWindowBase.class, register.activityWindowDeserializer)
                .registerTypeAdapter(AppBase.class, register.appDeserializer)
                .registerTypeAdapter(AssetBase.class, register.assetDeserializer)
                .registerTypeAdapter(CNIAssetFeatureInfoBase.class, register.cniAssetFeatureInfoDeserializer)
                .registerTypeAdapter(ContactBase.class, register.contactDeserializer)
                .registerTypeAdapter(ContactAliasBase.class, register.contactAliasDeserializer)
                .registerTypeAdapter(ContactNumberBase.class, register.contactNumberDeserializer)
                .registerTypeAdapter(DurationBase.class, register.durationDeserializer)
                .registerTypeAdapter(EventViewModelBase.class, register.eventViewModelDeserializer)
                .registerTypeAdapter(InsightBase.class, register.insightDeserializer)
                .registerTypeAdapter(LimitBase.class, register.limitDeserializer)
                .registerTypeAdapter(LockStatusChangeBase.class, register.lockStatusChangeDeserializer)
                .registerTypeAdapter(NotificationDeliveryTypeBase.class, register.notificationDeliveryTypeDeserializer)
                .registerTypeAdapter(SubscriptionBase.class, register.subscriptionDeserializer)
                .registerTypeAdapter(SubscriptionStatusBase.class, register.subscriptionStatusDeserializer)
                .registerTypeAdapter(TimeWindowBase.class, register.timeWindowDeserializer)
                .registerTypeAdapter(UsageViewModelBase.class, register.usageViewModelDeserializer);
    }
}
