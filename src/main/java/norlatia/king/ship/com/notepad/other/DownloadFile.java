package norlatia.king.ship.com.notepad.other;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import norlatia.king.ship.com.notepad.Downloads.DownloadCons;

/**
 * Files go to external storage under /NotePad/<path>/<filename>.txt.
 */
public class DownloadFile {
    public void download(Context context, String path, String filename, String data) {
        File file=new File((Environment.getExternalStorageDirectory())+"/NotePad",path);
        // mkdirs also creates /NotePad itself on the first save.
        if(!file.exists())
            file.mkdirs();
        File fil=new File(file,filename+".txt");
        FileWriter myOutWriter= null;
        try {
            // FileWriter truncates an existing file, so saving under the same name replaces the
            // old text.
            myOutWriter = new FileWriter(fil);
            myOutWriter.append(data);
            myOutWriter.flush();
            myOutWriter.close();
            Toast.makeText(context,"saved",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
   public void downloadedFilesData(ArrayList<DownloadCons>list, String path){
        list.clear();
        File file=new File(Environment.getExternalStorageDirectory()+"/NotePad",path);
       if(file.exists()){
           // The folder is listed again on every use, so files added or removed during the loop
           // change what is read.
           for(int i=0;i<file.listFiles().length;i++){
               String downFileLable=file.listFiles()[i].getName();
               // Dropping the last 4 characters removes ".txt". A name shorter than 4 characters
               // throws here.
               downFileLable=downFileLable.substring(0,downFileLable.length()-4);
               String downFileSize=getDownloadedFileSize(file.listFiles()[i].length());
               list.add(new DownloadCons(downFileLable,downFileSize,file.listFiles()[i].getPath()));
           }
       }
   }
   /**
    * Integer division mixes 1024 and 1000. For example, 1536 gives "1kb", and 2,000,000 gives 1953
    * kb, then "1mb".
    */
   private String getDownloadedFileSize(long bytes){
       String txt=bytes+"b";
       if(bytes>=1024){
           txt=(bytes/1024)+"kb";
           if(bytes/1024>=1000){
               txt=(bytes/1024/1000)+"mb";
               if(bytes/1024/1000>=1000){
                   txt=(bytes/1024/1000/1000)+"gb";
               }
           }
       }
       return txt;
   }
    /**
     * Every line gets "\n" appended, so the result always ends in a newline. On a read error,
     * whatever was read so far is returned.
     */
    public String donwloadedFileText(Context context,String path){
        StringBuilder text= new StringBuilder();
        try {
            File file=new File(path);
            FileInputStream fis = new FileInputStream((file));
            InputStreamReader inputStreamReader =new InputStreamReader(fis, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line+"\n");
            }
            reader.close();
        } catch (IOException e) {
            Log.e("Error!", "Error occured while reading text file from Internal Storage!");        }
        return text.toString();
    }

}
