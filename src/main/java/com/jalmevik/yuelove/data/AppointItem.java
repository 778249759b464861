/*
 * Bundles one Appointment, one UserDTO and a list of Participant objects into a single
 * Serializable bean with plain getters and setters. Java serialization of an instance also writes
 * the three referenced objects, so each of their types must be serializable too; Participant is.
 */
package com.jalmevik.yuelove.data;

import java.io.Serializable;
import java.util.List;

/**
 * @类    名：AppointItem
 * @包    名：com.jalmevik.yuelove.data
 */
public class AppointItem implements Serializable{
    private Appointment appointment;
    private UserDTO userDTO;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getParticipants, and a null list stays null.
     */
    private List<Participant> participants;

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTO userDTO) {
        this.userDTO = userDTO;
    }
}
