package service;

/**
 * Base of the live-room services registered in the service registry (LiveSvr).
 */
public abstract class BaseRoomService {
}
