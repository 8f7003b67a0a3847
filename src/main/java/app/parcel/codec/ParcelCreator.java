package app.parcel.codec;

import android.accounts.Account;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableShort;

import anetwork.channel.entity.BodyHandlerEntry;

import com.alibaba.mtl.appmonitor.model.Dimension;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;

import java.util.ArrayList;

import aidl.BodyHandlerStub;
import aidl.ParcelableBodyHandler;
import channel.ChannelConfig;
import factory.InstanceFactory;
import com.dalvenix.core.log.L;
import protocol.VersionException;
import nl.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

	public final int kind;

	public ParcelCreator(int kind) {
		this.kind = kind;
	}

	@Override
	public Object createFromParcel(Parcel parcel) {

		switch (this.kind) {
			case 0: {
				int end = ParcelReader.readHeader(parcel);
				long longValue = 0L;
				boolean firstFlag = false;
				boolean secondFlag = false;
				boolean thirdFlag = false;
				String firstString = null;
				String secondString = null;
				byte[] firstBytes = null;
				byte[] secondBytes = null;
				Account account = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0001': {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0002': {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0003': {
							firstBytes = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0004': {
							secondBytes = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0005': {
							firstFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						case '\u0006': {
							secondFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						case '\u0007': {
							longValue = ParcelReader.readLong(parcel, header);
							break;
						}
						case '\b': {
							account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
							break;
						}
						case '\t': {
							thirdFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new FidoCredentialDetails(firstString, secondString, firstBytes, secondBytes, firstFlag, secondFlag, longValue, account, thirdFlag);
			}

			case 1: // Observable: boolean
			{
				final boolean value = parcel.readInt() == 1;
				final ObservableBoolean observable = new ObservableBoolean();
				observable.a = value;
				return observable;
			}

			case 2: { // Observable: byte
				final byte value = parcel.readByte();
				final ObservableByte observable = new ObservableByte();
				observable.a = value;
				return observable;
			}

			case 3: { // Observable: char
				final char value = (char) parcel.readInt();
				final ObservableChar observable = new ObservableChar();
				observable.a = value;
				return observable;
			}

			case 4: { // Observable: double
				final double value = parcel.readDouble();
				final ObservableDouble observable = new ObservableDouble();
				observable.a = value;
				return observable;
			}

			case 5: // Observable: float
			{
				final float value = parcel.readFloat();
				final ObservableFloat observable = new ObservableFloat();
				observable.a = value;
				return observable;
			}

			case 6: { // Observable: int
				final int value = parcel.readInt();
				final ObservableInt observable = new ObservableInt();
				observable.a = value;
				return observable;
			}

			case 7: { // Observable: long
				final long value = parcel.readLong();
				final ObservableLong observable = new ObservableLong();
				observable.a = value;
				return observable;
			}

			case 8: { // Observable: short
				final short value = (short) parcel.readInt();
				final ObservableShort observable = new ObservableShort();
				observable.a = value;
				return observable;
			}

			default:
				break;
		}

		// The remaining kinds, counted from 9
		switch (this.kind - 9) {
			case 0: {
				int end = ParcelReader.readHeader(parcel);
				boolean firstFlag = false;
				boolean secondFlag = false;
				String firstString = null;
				String secondString = null;
				IBinder binder = null;
				NotificationOptions options = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0003': {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0004': {
							binder = ParcelReader.readBinder(parcel, header);
							break;
						}
						case '\u0005': {
							options = (NotificationOptions) ParcelReader.readParcelable(parcel, header, NotificationOptions.CREATOR);
							break;
						}
						case '\u0006': {
							firstFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						case '\u0007': {
							secondFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new CastMediaOptions(firstString, secondString, binder, options, firstFlag, secondFlag);
			}

			case 1: {
				int end = ParcelReader.readHeader(parcel);
				int firstInt = 0;
				int secondInt = 0;
				int thirdInt = 0;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 2: {
							firstInt = ParcelReader.readInt(parcel, header);
							break;
						}
						case 3: {
							secondInt = ParcelReader.readInt(parcel, header);
							break;
						}
						case 4: {
							thirdInt = ParcelReader.readInt(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new ImageHints(firstInt, secondInt, thirdInt);
			}

			case 2: {
				int end = ParcelReader.readHeader(parcel);
				int intValue = 0;
				String firstString = null;
				String secondString = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 2: {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case 3: {
							intValue = ParcelReader.readInt(parcel, header);
							break;
						}
						case 4: {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new NotificationAction(firstString, intValue, secondString);
			}

			case 3: {
				int end = ParcelReader.readHeader(parcel);
				long longValue = 0L;
				int field6 = 0;
				int field7 = 0;
				int field8 = 0;
				int field9 = 0;
				int field10 = 0;
				int field11 = 0;
				int field12 = 0;
				int field13 = 0;
				int field14 = 0;
				int field15 = 0;
				int field16 = 0;
				int field17 = 0;
				int field18 = 0;
				int field19 = 0;
				int field20 = 0;
				int field21 = 0;
				int field22 = 0;
				int field23 = 0;
				int field24 = 0;
				int field25 = 0;
				int field26 = 0;
				int field27 = 0;
				int field28 = 0;
				int field29 = 0;
				int field30 = 0;
				int field31 = 0;
				int field32 = 0;
				boolean firstFlag = false;
				boolean secondFlag = false;
				ArrayList actions = null;
				int[] intArray = null;
				String text = null;
				IBinder binder = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							actions = ParcelReader.readStringList(parcel, header);
							break;
						}
						case '\u0003': {
							intArray = ParcelReader.readIntArray(parcel, header);
							break;
						}
						case '\u0004': {
							longValue = ParcelReader.readLong(parcel, header);
							break;
						}
						case '\u0005': {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0006': {
							field6 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0007': {
							field7 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\b': {
							field8 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\t': {
							field9 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\n': {
							field10 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u000b': {
							field11 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\f': {
							field12 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\r': {
							field13 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u000e': {
							field14 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u000f': {
							field15 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0010': {
							field16 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0011': {
							field17 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0012': {
							field18 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0013': {
							field19 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0014': {
							field20 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0015': {
							field21 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0016': {
							field22 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0017': {
							field23 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0018': {
							field24 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0019': {
							field25 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001a': {
							field26 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001b': {
							field27 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001c': {
							field28 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001d': {
							field29 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001e': {
							field30 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u001f': {
							field31 = ParcelReader.readInt(parcel, header);
							break;
						}
						case ' ': {
							field32 = ParcelReader.readInt(parcel, header);
							break;
						}
						case '!': {
							binder = ParcelReader.readBinder(parcel, header);
							break;
						}
						case 34: {
							firstFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						case '#': {
							secondFlag = ParcelReader.readBoolean(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new NotificationOptions(actions, intArray, longValue, text, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, binder, firstFlag, secondFlag);
			}

			case 4: {
				int end = ParcelReader.readHeader(parcel);
				int intValue = 0;
				String firstString = null;
				String secondString = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 2: {
							intValue = ParcelReader.readInt(parcel, header);
							break;
						}
						case 3: {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case 4: {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new ChannelIdValue(intValue, firstString, secondString);
			}

			case 5: {
				final int value = parcel.readInt();
				for (ErrorCode code : ErrorCode.values()) {
					if (value == code.a) {
						return code;
					}
				}
				return ErrorCode.OTHER_ERROR;
			}

			case 6: {
				int end = ParcelReader.readHeader(parcel);
				int intValue = 0;
				String text = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 2: {
							intValue = ParcelReader.readInt(parcel, header);
							break;
						}
						case 3: {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new ErrorResponseData(intValue, text);
			}

			case 7: {
				int end = ParcelReader.readHeader(parcel);
				int intValue = 0;
				byte[] bs = null;
				String text = null;
				ArrayList transports = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0001': {
							intValue = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0002': {
							bs = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0003': {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0004': {
							transports = ParcelReader.readTypedList(parcel, header, Transport.CREATOR);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new KeyHandle(intValue, bs, text, transports);
			}

			case 8: {
				final String text = parcel.readString();
				try {
					return ProtocolVersion.a(text);
				} catch (VersionException exception) {
					throw new RuntimeException(exception);
				}
			}

			case 9: {
				int end = ParcelReader.readHeader(parcel);
				int intValue = 0;
				byte[] bs = null;
				String firstString = null;
				String secondString = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0001': {
							intValue = ParcelReader.readInt(parcel, header);
							break;
						}
						case '\u0002': {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0003': {
							bs = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0004': {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new RegisterRequest(firstString, secondString, intValue, bs);
			}

			case 10: {
				int end = ParcelReader.readHeader(parcel);
				Integer integer = null;
				Double doubleValue = null;
				Uri uri = null;
				ArrayList registerRequests = null;
				ArrayList registeredKeys = null;
				ChannelIdValue channelIdValue = null;
				String text = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							integer = ParcelReader.readIntegerObject(parcel, header);
							break;
						}
						case '\u0003': {
							doubleValue = ParcelReader.readDoubleObject(parcel, header);
							break;
						}
						case '\u0004': {
							uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
							break;
						}
						case '\u0005': {
							registerRequests = ParcelReader.readTypedList(parcel, header, RegisterRequest.CREATOR);
							break;
						}
						case '\u0006': {
							registeredKeys = ParcelReader.readTypedList(parcel, header, RegisteredKey.CREATOR);
							break;
						}
						case '\u0007': {
							channelIdValue = (ChannelIdValue) ParcelReader.readParcelable(parcel, header, ChannelIdValue.CREATOR);
							break;
						}
						case '\b': {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new RegisterRequestParams(integer, doubleValue, uri, registerRequests, registeredKeys, channelIdValue, text);
			}

			case 11: {
				int end = ParcelReader.readHeader(parcel);
				byte[] bs = null;
				String firstString = null;
				String secondString = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							bs = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0003': {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0004': {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new RegisterResponseData(firstString, secondString, bs);
			}

			case 12: {
				int end = ParcelReader.readHeader(parcel);
				KeyHandle keyHandle = null;
				String firstString = null;
				String secondString = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							keyHandle = (KeyHandle) ParcelReader.readParcelable(parcel, header, KeyHandle.CREATOR);
							break;
						}
						case '\u0003': {
							firstString = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0004': {
							secondString = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new RegisteredKey(keyHandle, firstString, secondString);
			}

			case 13: {
				int end = ParcelReader.readHeader(parcel);
				Integer integer = null;
				Double doubleValue = null;
				Uri uri = null;
				byte[] bs = null;
				ArrayList registeredKeys = null;
				ChannelIdValue channelIdValue = null;
				String text = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							integer = ParcelReader.readIntegerObject(parcel, header);
							break;
						}
						case '\u0003': {
							doubleValue = ParcelReader.readDoubleObject(parcel, header);
							break;
						}
						case '\u0004': {
							uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
							break;
						}
						case '\u0005': {
							bs = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0006': {
							registeredKeys = ParcelReader.readTypedList(parcel, header, RegisteredKey.CREATOR);
							break;
						}
						case '\u0007': {
							channelIdValue = (ChannelIdValue) ParcelReader.readParcelable(parcel, header, ChannelIdValue.CREATOR);
							break;
						}
						case '\b': {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new SignRequestParams(integer, doubleValue, uri, bs, registeredKeys, channelIdValue, text);
			}

			case 14: {
				int end = ParcelReader.readHeader(parcel);
				String text = null;
				byte[] firstBytes = null;
				byte[] secondBytes = null;
				byte[] thirdBytes = null;
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case '\u0002': {
							firstBytes = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0003': {
							text = ParcelReader.readString(parcel, header);
							break;
						}
						case '\u0004': {
							secondBytes = ParcelReader.readByteArray(parcel, header);
							break;
						}
						case '\u0005': {
							thirdBytes = ParcelReader.readByteArray(parcel, header);
							break;
						}
						default: {
							ParcelReader.skipUnknownField(parcel, header);
						}
					}
				}
				ParcelReader.ensureAtEnd(parcel, end);
				return new SignResponseData(firstBytes, secondBytes, thirdBytes, text);
			}

			case 15: {
				BodyHandlerEntry entry = new BodyHandlerEntry();
				entry.a = null;
				ParcelableBodyHandler handler = null;
				IBinder binder = parcel.readStrongBinder();
				int channelId = ChannelConfig.channelId;
				if (binder != null) {
					IInterface iInterface = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
					if (iInterface != null && iInterface instanceof ParcelableBodyHandler) {
						handler = (ParcelableBodyHandler) iInterface;
					} else {
						BodyHandlerStub bodyHandlerStub = new BodyHandlerStub();
						handler = bodyHandlerStub;
						bodyHandlerStub.binder = binder;
					}
				}
				entry.a = handler;
				return entry;
			}

			case 16: {
				try {
					String msg = parcel.readString();
					String code = parcel.readString();
					return new Dimension(code, msg);
				} catch (Throwable throwable) {
				}
				return null;
			}

			case 17: {
				DimensionSet dimensionSet = new DimensionSet();
				dimensionSet.a = new ArrayList<>(3);
				try {
					Parcelable[] parcelables = parcel.readParcelableArray(DimensionSet.class.getClassLoader());
					if (parcelables != null) {
						if (dimensionSet.a == null) {
							dimensionSet.a = new ArrayList<>();
						}
						for (int i = 0; i < parcelables.length; ++i) {
							Parcelable parcelable = parcelables[i];
							if (parcelable != null && (parcelable instanceof Dimension)) {
								dimensionSet.a.add((Dimension) parcelable);
							} else {
								L.warn("DimensionSet", "parcelables[i]:", parcelable);
							}
						}
					}
				} catch (Throwable tr) {
					L.error("DimensionSet", "[readFromParcel]", tr);
				}
				return dimensionSet;
			}

			case 18: {
				DimensionValueSet dimensionValueSet = null;
				try {
					dimensionValueSet = (DimensionValueSet) InstanceFactory.instanceCreator.create(DimensionValueSet.class);
					dimensionValueSet.a = parcel.readHashMap(DimensionValueSet.class.getClassLoader());
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				return dimensionValueSet;
			}

			case 19: {
				try {
					Double min = parcel.readInt() == 0 ? null : parcel.readDouble();
					Double max = parcel.readInt() == 0 ? null : parcel.readDouble();
					String name = parcel.readString();
					Double value = parcel.readInt() == 0 ? null : parcel.readDouble();
					return new Measure(name, value, max, min);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				return null;
			}

			default: {
				MeasureSet measureSet = new MeasureSet();
				measureSet.a = new ArrayList<>(3);
				try {
					Parcelable[] parcelables = parcel.readParcelableArray(MeasureSet.class.getClassLoader());
					if (parcelables != null) {
						ArrayList<Measure> temp = new ArrayList<Measure>(parcelables.length);
						for (int i = 0; i < parcelables.length; ++i) {
							temp.add((Measure) parcelables[i]);
						}
						measureSet.a = temp;
					}
				} catch (Throwable tr) {
					tr.printStackTrace();
				}
				return measureSet;
			}
		}
	}

	@Override
	public Object[] newArray(int size) {

		switch (this.kind) {
			case 25: {
				return new Dimension[size];
			}

			case 26: {
				return new DimensionSet[size];
			}

			case 27: {
				return new DimensionValueSet[size];
			}

			case 28: {
				return new Measure[size];
			}

			default:
				break;
		}

		switch (this.kind) {
			case 0: {
				return new FidoCredentialDetails[size];
			}

			case 1: {
				return new ObservableBoolean[size];
			}

			case 2: {
				return new ObservableByte[size];
			}

			case 3: {
				return new ObservableChar[size];
			}

			case 4: {
				return new ObservableDouble[size];
			}

			case 5: {
				return new ObservableFloat[size];
			}

			case 6: {
				return new ObservableInt[size];
			}

			case 7: {
				return new ObservableLong[size];
			}

			case 8: {
				return new ObservableShort[size];
			}

			case 9: {
				return new CastMediaOptions[size];
			}

			case 10: {
				return new ImageHints[size];
			}

			case 11: {
				return new NotificationAction[size];
			}

			case 12: {
				return new NotificationOptions[size];
			}

			case 13: {
				return new ChannelIdValue[size];
			}

			case 14: {
				return new ErrorCode[size];
			}

			case 15: {
				return new ErrorResponseData[size];
			}

			case 16: {
				return new KeyHandle[size];
			}

			case 17: {
				return new ProtocolVersion[size];
			}

			case 18: {
				return new RegisterRequest[size];
			}

			case 19: {
				return new RegisterRequestParams[size];
			}

			case 20: {
				return new RegisterResponseData[size];
			}

			case 21: {
				return new RegisteredKey[size];
			}

			case 22: {
				return new SignRequestParams[size];
			}

			case 23: {
				return new SignResponseData[size];
			}

			case 24: {
				return new BodyHandlerEntry[size];
			}

			default:
				break;
		}
		return new MeasureSet[size];
	}
}
