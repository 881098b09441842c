package net;

/**
 * The connection details that SystemIdInfoDao's URL constructor keeps beside the URL; nothing reads
 * any member of it.
 */
public final class ConnectionInfo {
}
