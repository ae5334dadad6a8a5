/*
 * Shows a list of events in a swipe-to-refresh RecyclerView and starts EventActivity when a row is
 * tapped. onCreateView binds the three views. onViewCreated starts a fetch through the
 * fragment-scoped EventViewModel and observes its payload LiveData. onStart wires the swipe
 * gesture to fetch again, or to show a toast when offline. Each payload clears the refresh
 * spinner, then shows an error message, a fresh adapter over the events, or the empty text.
 * EventAdapter and EventHolder are inner classes that rely on the fragment for strings, inflation
 * and navigation.
 */
package com.zalnolia.tissuetalk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.ApiPayload;
import com.zalnolia.tissuetalk.data.Event;
import com.zalnolia.tissuetalk.ui.activities.EventActivity;
import com.zalnolia.tissuetalk.utilities.ExtensionKt;
import com.zalnolia.tissuetalk.utilities.UtilMethods;
import com.zalnolia.tissuetalk.viewmodels.EventViewModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class EventListFragment extends Fragment {
    /**
     * Single shared companion instance that gives access to the newInstance factory.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * These three views are set in onCreateView. Every read checks for null and throws
     * UninitializedPropertyAccessException, so touching a view before onCreateView fails at once
     * instead of doing nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyTextView;

    /**
     * The view model is built on first access, not when the fragment is constructed. Using this
     * fragment as the ViewModelStoreOwner keeps the same EventViewModel across view re-creations
     * for as long as the fragment lives.
     */
    private final Lazy eventViewModelDelegate = LazyKt.lazy(new Function0<EventViewModel>() {
        @Override
        public final EventViewModel invoke() {
            ViewModelProvider provider = new ViewModelProvider(EventListFragment.this);
            return provider.get(EventViewModel.class);
        }
    });

    /**
     * The first call runs the lazy block above; later calls return the same instance.
     */
    private final EventViewModel getEventViewModel() {
        Lazy delegate = this.eventViewModelDelegate;
        return (EventViewModel) delegate.getValue();
    }

    /**
     * When arguments exist and contain "intent_options", the whole arguments bundle goes through
     * ExtensionKt.getQueryOptions. Otherwise an empty LinkedHashMap asks for events with no
     * options. getArguments is checked first because requireArguments throws IllegalStateException
     * when no arguments were set.
     */
    private final void makeAPICall() {
        if (this.getArguments() != null && this.requireArguments().containsKey("intent_options")) {
            EventViewModel viewModel = this.getEventViewModel();
            Bundle bundle = this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
            viewModel.fetchEvents(ExtensionKt.getQueryOptions(bundle));
        } else {
            this.getEventViewModel().fetchEvents(new LinkedHashMap<>());
        }

    }

    // Reloads the events on swipe, or tells the user when there is no connection.
    private static final void onRefresh(EventListFragment fragment) {
        // Runs when the user swipes, after SwipeRefreshLayout has already turned its spinner on.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // When offline, no fetch starts, so no payload would ever arrive to clear the spinner. It
        // is switched off here by hand.
        if (!UtilMethods.INSTANCE.isConnectedToInternet(context)) {
            Context toastContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(toastContext, "requireContext()");
            String message = fragment.getString(R.string.error_no_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_no_connection)");
            UtilMethods.INSTANCE.showLongToast(toastContext, message);
            SwipeRefreshLayout layout = fragment.swipeRefreshLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            }

            layout.setRefreshing(false);
        } else {
            // When online, the spinner stays until the observer set in onViewCreated receives the
            // next payload, whatever its status.
            fragment.makeAPICall();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView runs before onStart, so this field is already set here.
        SwipeRefreshLayout layout = this.swipeRefreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        }

        // The listener is set on every start. Setting it again replaces the earlier lambda, so
        // repeated starts do not stack listeners.
        layout.setOnRefreshListener(() -> onRefresh(this));
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        View child = view.findViewById(R.id.swipeContainer);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.swipeContainer)");
        this.swipeRefreshLayout = (SwipeRefreshLayout)child;
        child = view.findViewById(R.id.recycler_view);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.recycler_view)");
        this.recyclerView = (RecyclerView)child;
        child = view.findViewById(R.id.empty);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.empty)");
        this.emptyTextView = (TextView)child;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        // The RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        TextView emptyTextView = this.emptyTextView;
        if (emptyTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyTextView");
        }

        // The empty text is set in advance. The empty-list branch of the observer sets the same
        // string again before showing it.
        emptyTextView.setText(this.getString(R.string.no_events_text));
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts before the observer is added. LiveData hands its latest value to an
        // observer once that observer becomes active, so a payload posted in between is not lost.
        // Each new view of this fragment triggers a new fetch.
        this.makeAPICall();
        LiveData eventListLiveData = this.getEventViewModel().getEventListLiveData();
        // Observing with the view's lifecycle removes the observer when the view is destroyed. The
        // callback then stops touching that layout, and a re-created view gets only its own
        // observer.
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        eventListLiveData.observe(viewLifecycleOwner, new EventListFragmentKt$sam$androidx_lifecycle_Observer$0(new Function1() {
            @Override
            public Object invoke(Object payload) {
                // The untyped invoke casts the value to ApiPayload and hands it to the typed
                // overload below.
                this.invoke((ApiPayload)payload);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull ApiPayload<? extends List<Event>> it) {
                SwipeRefreshLayout layout = EventListFragment.this.swipeRefreshLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    layout = null;
                }

                // The spinner is cleared on every payload, including LOADING. A swipe refresh
                // therefore stops spinning as soon as the first status arrives.
                if (layout.isRefreshing()) {
                    layout = EventListFragment.this.swipeRefreshLayout;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        layout = null;
                    }

                    layout.setRefreshing(false);
                }

                // LOADING only prints to standard output; no loading view changes here.
                if (it.getStatus() == ApiPayload.Status.LOADING) {
                    System.out.println("Data is loading...");
                } else if (it.getStatus() == ApiPayload.Status.ERROR) {
                    UtilMethods.INSTANCE.hideLoading();
                    FragmentActivity activity;
                    String title;
                    // An HttpException logs its status code and message. For example, code 404
                    // with message "Not Found" logs "Fetched Failed: 404  Not Found ". A null
                    // message is logged as an empty string.
                    if (it.getException() instanceof HttpException) {
                        HttpException exception = (HttpException)it.getException();
                        exception.printStackTrace();
                        int code = exception.code();
                        String message = ((HttpException)it.getException()).message();
                        UtilMethods.INSTANCE.printLogInfo("EventListFragment", "Fetched Failed: " + code + "  " + (message == null ? "" : message) + " ");
                        activity = EventListFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        title = EventListFragment.this.getString(R.string.error_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error_title)");
                    } else {
                        Throwable exception = it.getException();
                        // Any other ERROR payload must carry an exception. If it is null,
                        // checkNotNull throws NullPointerException.
                        Intrinsics.checkNotNull(exception);
                        exception.printStackTrace();
                        activity = EventListFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        title = EventListFragment.this.getString(R.string.unexpected_error_title);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.unexpected_error_title)");
                    }

                    // Both kinds of error share this content text and differ only in the title.
                    String content = EventListFragment.this.getString(R.string.content_get_error);
                    Intrinsics.checkNotNullExpressionValue(content, "getString(R.string.content_get_error)");
                    ExtensionKt.displayErrorMessage(activity, title, content);
                } else if (it.getStatus() == ApiPayload.Status.SUCCESS) {
                    UtilMethods.INSTANCE.hideLoading();
                    List data = it.getData();
                    // A SUCCESS payload must carry a non-null list. Null data throws here, before
                    // any view changes.
                    Intrinsics.checkNotNull(data);
                    if (!data.isEmpty()) {
                        RecyclerView list = EventListFragment.this.recyclerView;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            list = null;
                        }

                        // Only one of the list and the empty text is shown at a time.
                        list.setVisibility(View.VISIBLE);
                        TextView emptyView = EventListFragment.this.emptyTextView;
                        if (emptyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyTextView");
                            emptyView = null;
                        }

                        emptyView.setVisibility(View.GONE);
                        list = EventListFragment.this.recyclerView;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            list = null;
                        }

                        // A new adapter is built for each successful payload rather than updating
                        // the old one, so a refresh replaces every row.
                        list.setAdapter(EventListFragment.this.new EventAdapter(it.getData()));
                    } else {
                        RecyclerView list = EventListFragment.this.recyclerView;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            list = null;
                        }

                        // An empty list hides the RecyclerView and shows the empty text. The
                        // previous adapter, if any, stays attached but is not visible.
                        list.setVisibility(View.GONE);
                        TextView emptyView = EventListFragment.this.emptyTextView;
                        if (emptyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyTextView");
                            emptyView = null;
                        }

                        emptyView.setText(EventListFragment.this.getString(R.string.no_events_text));
                        emptyView = EventListFragment.this.emptyTextView;
                        if (emptyView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyTextView");
                            emptyView = null;
                        }

                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

            }
        }));
    }

    /**
     * Holds the factory. The public constructor that takes a marker only delegates to the private
     * one, which lets the static Companion field be created with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public static EventListFragment newInstance(@NotNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            EventListFragment fragment = new EventListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * This class is inner, not static, because bind and onClick need the fragment for getString
     * and requireActivity. The view lookups run once per holder, and RecyclerView reuses holders
     * for different rows as the list scrolls.
     */
    private final class EventHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameTextView;
        private final TextView descrTextView;
        private final TextView dayTextView;
        private final TextView monthTextView;
        private final TextView timeLocationTextView;
        /**
         * Set by every bind. onClick reads it, so a tap before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private Event event;

        public EventHolder(@NotNull View view) {
            super(view);
            View child = this.itemView.findViewById(R.id.name);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.name)");
            this.nameTextView = (TextView)child;
            child = this.itemView.findViewById(R.id.descr);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.descr)");
            this.descrTextView = (TextView)child;
            child = this.itemView.findViewById(R.id.time_location);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.time_location)");
            this.timeLocationTextView = (TextView)child;
            child = this.itemView.findViewById(R.id.month);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.month)");
            this.monthTextView = (TextView)child;
            child = this.itemView.findViewById(R.id.day);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.day)");
            this.dayTextView = (TextView)child;
            // The whole row is clickable, with this holder as the listener.
            this.itemView.setOnClickListener(this);
        }

        public final void bind(@NotNull Event event) {
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
            TextView dayView = this.dayTextView;
            // String.valueOf turns the day into text before it is shown.
            String day = String.valueOf(event.getDay());
            dayView.setText(day);
            this.monthTextView.setText(event.getMonth());
            this.nameTextView.setText(event.getName());
            this.descrTextView.setText(event.getDescr());
            TextView timeLocationView = this.timeLocationTextView;
            // The event_list_line format gets the time as its first argument and the location as
            // its second.
            String format = EventListFragment.this.getString(R.string.event_list_line);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.event_list_line)");
            Object[] args = new Object[]{event.getTime(), event.getLocation()};
            String text = String.format(format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            timeLocationView.setText(text);
        }

        @Override
        public void onClick(View view) {
            FragmentActivity activity = EventListFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            Intent intent = EventActivity.Companion.newIntent(activity);
            // A reused holder sends the event it was bound to most recently, which is the row it
            // currently shows.
            Event event = this.event;
            if (event == null) {
                Intrinsics.throwUninitializedPropertyAccessException("event");
            }

            intent.putExtra("intent_event", event);
            intent.putExtra("intent_content_type", Constants.TYPE_CONTENT_SELECT);
            EventListFragment.this.startActivity(intent);
        }
    }

    /**
     * The adapter has a single row type, so viewType is never consulted.
     */
    private final class EventAdapter extends RecyclerView.Adapter<EventHolder> {
        @NotNull
        private List<Event> events;

        public EventAdapter(@NotNull List<Event> events) {
            super();
            this.events = events;
        }

        @NotNull
        public final List<Event> getEvents() {
            return this.events;
        }

        /**
         * Swapping the list here does not notify the RecyclerView. The fragment instead replaces
         * the whole adapter on each successful payload.
         */
        public final void setEvents(@NotNull List<Event> events) {
            Intrinsics.checkNotNullParameter(events, "<set-?>");
            this.events = events;
        }

        @NotNull
        @Override
        public EventHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // The row is inflated against the parent to get the parent's layout params, but not
            // attached, because RecyclerView attaches rows itself.
            View view = EventListFragment.this.getLayoutInflater().inflate(R.layout.list_item_event, parent, false);
            EventListFragment fragment = EventListFragment.this;
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return fragment.new EventHolder(view);
        }

        @Override
        public void onBindViewHolder(@NotNull EventHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Positions run from 0 to getItemCount() minus 1. For example, with 3 events,
            // positions 0, 1 and 2 show the list entries in the order the payload delivered them.
            Event event = this.events.get(position);
            holder.bind(event);
        }

        @Override
        public int getItemCount() {
            return this.events.size();
        }
    }
}
