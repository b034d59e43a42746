/*
 * Separates workstation bookings from meeting-room bookings in the office screens.
 */
package com.lanmetro.gclub.ui.officeplus

enum class OfficeType {
    WorkStation, MeetingRoom
}
