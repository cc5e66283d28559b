/*
 * Holds process-wide lists of text message events and binary frame events, and routes each
 * incoming message or frame to the events whose cmdList contains its command. Registration ignores
 * null and duplicates. Both lists are copy-on-write, so dispatch iterates a snapshot while events
 * are added or removed on other threads.
 */
package com.lanvenex.transmissionsdk.multilink;

import com.lanvenex.transmissionsdk.api.callback.IFrameEvent;
import com.lanvenex.transmissionsdk.api.callback.ITransmissionEvent;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmFrame;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Message and frame events that are registered once and served by whichever server runs.
 */
public class MultiLinkTransmission {

    private static final MultiLinkTransmission INSTANCE = new MultiLinkTransmission();

    private final List<ITransmissionEvent> mMessageEvents = new CopyOnWriteArrayList<>();
    private final List<IFrameEvent> mFrameEvents = new CopyOnWriteArrayList<>();

    public static MultiLinkTransmission getInstance() {
        return INSTANCE;
    }

    public void registerEvent(ITransmissionEvent event) {
        if (event != null && !mMessageEvents.contains(event)) {
            mMessageEvents.add(event);
        }
    }

    public void registerEvent(IFrameEvent event) {
        if (event != null && !mFrameEvents.contains(event)) {
            mFrameEvents.add(event);
        }
    }

    public void unregisterEvent(ITransmissionEvent event) {
        mMessageEvents.remove(event);
    }

    public void unregisterEvent(IFrameEvent event) {
        mFrameEvents.remove(event);
    }

    /**
     * The registered message events that handle the given cmd.
     */
    public List<ITransmissionEvent> getEvents(String cmd) {
        List<ITransmissionEvent> result = new ArrayList<>();
        for (ITransmissionEvent event : mMessageEvents) {
            // cmdList is asked on every lookup, so an event may change the commands it handles; a
            // null list matches nothing.
            List<String> cmdList = event.cmdList();
            if (cmdList != null && cmdList.contains(cmd)) {
                result.add(event);
            }
        }
        return result;
    }

    /**
     * Hands a message to each event that handles its cmd; false when none does.
     */
    public boolean dispatch(TmMessage message, DeviceInfo deviceInfo) {
        List<ITransmissionEvent> events = getEvents(message.getCmd());
        for (ITransmissionEvent event : events) {
            event.onReceive(message, deviceInfo);
        }
        // Every matching event receives the message, and the result tells the caller whether any
        // did.
        return !events.isEmpty();
    }

    /**
     * Hands a frame to each frame event that handles its command.
     */
    public void dispatch(TmFrame frame, DeviceInfo deviceInfo) {
        // A null frame, such as TmFrame.parse returns for a buffer shorter than the header, is
        // ignored.
        if (frame == null) {
            return;
        }
        for (IFrameEvent event : mFrameEvents) {
            List<Integer> cmdList = event.cmdList();
            // The int command is boxed and compared with equals, so a frame with command 1 matches
            // an event whose cmdList holds 1.
            if (cmdList != null && cmdList.contains(frame.header.command)) {
                event.onReceive(frame, deviceInfo);
            }
        }
    }
}
